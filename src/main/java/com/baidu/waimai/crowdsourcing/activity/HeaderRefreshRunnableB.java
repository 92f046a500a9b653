package com.baidu.waimai.crowdsourcing.activity;

/**
 * When run, makes OrderListActivity's fetch order fragment load its data again.
 */
final class HeaderRefreshRunnableB implements Runnable {
    final OrderListActivity activity;

    HeaderRefreshRunnableB(OrderListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.fetchOrderFragment.loadData();
    }
}

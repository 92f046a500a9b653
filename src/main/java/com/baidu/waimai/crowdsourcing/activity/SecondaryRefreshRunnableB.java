package com.baidu.waimai.crowdsourcing.activity;

/**
 * When executed, makes OrderListActivity's send order fragment load its data again.
 */
final class SecondaryRefreshRunnableB implements Runnable {
    final OrderListActivity activity;

    SecondaryRefreshRunnableB(OrderListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.sendOrderFragment.loadData();
    }
}

package com.baidu.waimai.crowdsourcing.activity;

/**
 * Runnable that reloads the activity's fetch order fragment by calling its loadData when run.
 */
final class HeaderRefreshRunnable implements Runnable {
    final OrderListActivity activity;

    HeaderRefreshRunnable(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.fetchOrderFragment.loadData();
    }
}

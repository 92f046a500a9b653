package com.baidu.waimai.crowdsourcing.activity;

/**
 * Runnable that reloads the activity's send order fragment through its loadData when run.
 */
final class SecondaryRefreshRunnable implements Runnable {
    final OrderListActivity activity;

    SecondaryRefreshRunnable(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.sendOrderFragment.loadData();
    }
}

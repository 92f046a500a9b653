package com.baidu.waimai.crowdsourcing.activity;

/**
 * Ends the wait for the second BACK press when run: a later BACK asks again.
 */
final class RefreshOrderListRunnable implements Runnable {
    final OrderListActivity activity;

    RefreshOrderListRunnable(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void run() {
        this.activity.exitPending = false;
    }
}

package com.baidu.waimai.crowdsourcing.activity;

/**
 * Refreshes the new-order list when run.
 */
final class RefreshOrderListRunnable implements Runnable {
    final OrderListActivity activity;

    RefreshOrderListRunnable(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void run() {
        this.activity.requestNewOrderList();
    }
}

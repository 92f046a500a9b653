/*
 * Runnable that requests the send order list with an empty string argument and hands the response
 * to a new SendOrderListCallBack bound to the activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

final class SendOrderListLoadRunnable implements Runnable {
    final OrderListActivity activity;

    SendOrderListLoadRunnable(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.getNetInterface().getSendOrderList("", new SendOrderListCallBack(this.activity, this.activity));
    }
}

/*
 * Dialog click handler that logs an analytics event and then asks the loading interface to deny
 * the cancellation request for the current order id, handing the reply to DenyCancelCallBack.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;

final class DenyCancelListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    DenyCancelListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatService.onEvent(this.activity, "fborderdetail_dinycancel", "fborderdetail_dinycancel", 1);
        this.activity.getLoadingInterface().denyCancelOrder(this.activity.orderId, new DenyCancelCallBack(this, this.activity));
    }
}

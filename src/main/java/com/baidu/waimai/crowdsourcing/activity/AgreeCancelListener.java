/*
 * Dialog click handler that logs an analytics event, then asks the order detail screen's loading
 * interface to agree to cancelling the current order, with AgreeCancelCallBack handling the reply.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;

final class AgreeCancelListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    AgreeCancelListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatService.onEvent(this.activity, "fborderdetail_agreecacel", "fborderdetail_agreecacel", 1);
        this.activity.getLoadingInterface().agreeCancelOrder(this.activity.orderId, new AgreeCancelCallBack(this, this.activity));
    }
}

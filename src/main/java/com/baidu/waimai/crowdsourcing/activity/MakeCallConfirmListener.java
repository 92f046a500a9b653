/*
 * Runs when the rider confirms calling the dispatch center: it logs one of two analytics events
 * depending on whether the order is a buy-all order, dials the session's dispatcher phone, and
 * records the call in the order's history on the server.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

final class MakeCallConfirmListener implements DialogInterface.OnClickListener {
    final CallFeedbackClickListener clickListener;

    MakeCallConfirmListener(CallFeedbackClickListener callFeedbackClickListener) {
        this.clickListener = callFeedbackClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.clickListener.activity.orderModel.isBuyAllOrder()) {
            StatService.onEvent(this.clickListener.activity, "fborderdetail_makecall", "fborderdetail_makecall", 1);
        } else {
            StatService.onEvent(this.clickListener.activity, "orderdetail_makecall", "orderdetail_makecall", 1);
        }
        // When RiderUtils.isBlocked is set, no call is made and no history is written, though the
        // analytics event has already been logged.
        if (!RiderUtils.isBlocked) {
            RiderUtils.dialPhone(this.clickListener.activity, UserSession.getInstance().getDispatcherPhone());
            // History is written only when an order id is present, with 3 passed as the second
            // argument.
            if (!RiderUtils.isEmptyText(this.clickListener.activity.orderId)) {
                new RiderNetInterface(this.clickListener.activity).setOrderHistory(this.clickListener.activity.orderId, 3, new SetOrderHistoryCallBack(this));
            }
        }
    }
}

/*
 * Handles the server's reply after the rider agrees to a cancellation request on the order detail
 * screen.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class AgreeCancelCallBack extends RiderCallBack<Void> {
    final AgreeCancelListener listener;

    AgreeCancelCallBack(AgreeCancelListener agreeCancelListener, Activity host) {
        super(host);
        this.listener = agreeCancelListener;
    }

    @Override
    public final void onResultSuccess(Void result) {
        // The event depends on the order status held when the reply arrives: status "7" posts code
        // 44, "8" posts code 31, and any other status or a null model posts nothing.
        if (this.listener.activity.orderModel != null && "7".equals(this.listener.activity.orderModel.getOrderStatus())) {
            EventHub.getInstance();
            EventHub.postCode(44);
        } else if (this.listener.activity.orderModel != null && "8".equals(this.listener.activity.orderModel.getOrderStatus())) {
            EventHub.getInstance();
            EventHub.postCode(31);
        }
        // The screen closes on every success, whether or not an event was posted.
        this.listener.activity.doFinish();
    }
}

/*
 * Handles the server's reply after the rider denies a cancellation request. Success reloads the
 * order detail so the screen shows the new state, while failure first runs the base class's
 * failure handling and then removes the loading dialog; onFinished adds nothing to the base
 * behavior.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class DenyCancelCallBack extends RiderCallBack<Void> {
    final DenyCancelListener listener;

    DenyCancelCallBack(DenyCancelListener denyCancelListener, Activity host) {
        super(host);
        this.listener = denyCancelListener;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(int failureCode, String failureMessage) {
        super.onResultFailure(failureCode, failureMessage);
        this.listener.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(Void result) {
        this.listener.activity.loadOrderDetail();
    }
}

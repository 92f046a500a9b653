/*
 * Handles the reply to a delivery submission and keeps the code and coordinates it was sent with,
 * so a retry can resend exactly the same values. Success clears the loading and code dialogs and
 * finishes the screen.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SubmitOrderCallBack extends RiderCallBack<Void> {
    final OrderDetailActivity activity;
    final String code;
    final double latitude;
    final double longitude;

    SubmitOrderCallBack(OrderDetailActivity orderDetailActivity, Activity host, String code, double latitude, double longitude) {
        super(host);
        this.activity = orderDetailActivity;
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(Void result) {
        this.activity.dismissLoadingDialog();
        EventHub.getInstance();
        // Posts event code 33 and hides the code dialog before the activity finishes.
        EventHub.postCode(33);
        this.activity.validateCodeHelper.hide((View) null);
        this.activity.doFinish();
    }

    @Override
    public final void onResultFailure(int failureCode, String failureMessage) {
        // show the server's message in red and offer to submit again
        if (-50003 == failureCode) {
            // The server message is inserted into the font markup as is.
            DialogUtil2.showCancelDialog(this.activity, "<font color='#ff2d4b'>" + failureMessage + "</font>", "确认送达", new RetrySubmitListener(this));
            return;
        }
        super.onResultFailure(failureCode, failureMessage);
    }
}

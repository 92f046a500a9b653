/*
 * Handles the SMS-code request for phone binding. On failure it asks the SMS helper for a new
 * captcha; on success it closes the helper and starts the countdown on smsButton.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.pass.model.SmsCodeModel;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BindPhoneSmsCallBack extends RiderCallBack<SmsCodeModel> {

    final BindPhoneActivity activity;

    BindPhoneSmsCallBack(final BindPhoneActivity bindPhoneActivity, final Activity activity1) {
        super(activity1);
        activity = bindPhoneActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        super.onResultFailure(retCode, retMsg);
        activity.dismissLoadingDialog();
        activity.smsHelper.requestCaptcha();
    }

    @Override
    public final void onResultSuccess(SmsCodeModel smscodemodel) {
        super.onResultSuccess(smscodemodel);
        activity.dismissLoadingDialog();
        activity.smsHelper.dismiss();
        // The countdown defaults to 60 and is replaced by the server's count when present; for
        // example, a count of "30" gives 30.
        int i = 60;
        if (!RiderUtils.isEmptyText(smscodemodel.getCount())) {
            i = NumberParser.parseInt(smscodemodel.getCount());
        }
        // Every pending callback and message on the activity's handler is removed first, so
        // nothing queued earlier runs alongside the new countdown.
        activity.getHandler().removeCallbacksAndMessages(null);
        activity.smsButton.startCountDown(i);
    }
}

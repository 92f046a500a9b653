/*
 * Handles the SMS-code request for password reset. Failure dismisses the loading dialog and asks
 * the SMS helper for a new captcha. Success closes the helper and starts countDownButton.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.pass.model.SmsCodeModel;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class ResetPwdSmsCallBack extends RiderCallBack<SmsCodeModel> {

    final ResetPwdActivity activity;

    ResetPwdSmsCallBack(ResetPwdActivity resetPwdActivity, Activity activity1) {
        super(activity1);
        activity = resetPwdActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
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
        // The countdown length comes straight from the model's count as parsed by NumberParser;
        // unlike the bind-phone flow, no default of 60 is applied here.
        activity.countDownButton.startCountDown(NumberParser.parseInt(smscodemodel.getCount()));
    }
}

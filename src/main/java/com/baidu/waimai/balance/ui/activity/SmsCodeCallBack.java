/*
 * Handles the SMS verification code request in BindBankCardActivity; it needs the captcha answer
 * that BindBankCardInputListener passes in.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.baidu.waimai.pass.model.SmsCodeModel;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SmsCodeCallBack extends RiderCallBack<SmsCodeModel> {
    final BindBankCardActivity activity;


    SmsCodeCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2) {
        super(activity2);
        activity = bindBankCardActivity;
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
        // On failure a new captcha is requested, so the next attempt does not reuse the old
        // answer.
        activity.captchaDialog.requestCaptcha();
    }

    @Override
    public final void onResultSuccess(SmsCodeModel smsCodeModel) {
        super.onResultSuccess(smsCodeModel);
        activity.dismissLoadingDialog();
        // The resend countdown starts from the count in the response. Then the keyboard is hidden
        // from the captcha input, while the dialog still exists, and the dialog is closed.
        activity.smsButton.startCountDown(NumberParser.parseInt(smsCodeModel.getCount()));
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.captchaDialog.getCaptchaInput().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.captchaDialog.dismiss();
    }
}

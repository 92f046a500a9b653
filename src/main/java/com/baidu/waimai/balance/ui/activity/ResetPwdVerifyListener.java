/*
 * Connects the captcha dialog to the reset-password SMS request: each captcha result leads to one
 * requestSmsCode call for this activity.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.rider.base.dialog.CaptchaDialog;

final class ResetPwdVerifyListener implements CaptchaDialog.CaptchaResultListener {

    final ResetPwdActivity activity;

    ResetPwdVerifyListener(ResetPwdActivity resetPwdActivity) {
        activity = resetPwdActivity;
    }

    /**
     * Forwards the captcha id and code unchanged to requestSmsCode.
     */
    @Override
    public final void onResult(String captchaId, String captchaCode) {
        ResetPwdActivity.requestSmsCode(activity, captchaId, captchaCode);
    }
}

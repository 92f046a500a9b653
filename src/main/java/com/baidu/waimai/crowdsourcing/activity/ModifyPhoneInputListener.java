/*
 * Forwards the captcha id and the entered text unchanged from the captcha dialog to
 * ModifyBindPhoneActivity.requestSmsCode.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.dialog.CaptchaDialog;

/**
 * 输入图形验证码结果监听<br>
 *
 */
final class ModifyPhoneInputListener implements CaptchaDialog.CaptchaResultListener {
    final ModifyBindPhoneActivity activity;

    ModifyPhoneInputListener(ModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final String captchaId, final String captchaStr) {
        activity.requestSmsCode(captchaId, captchaStr);
    }
}

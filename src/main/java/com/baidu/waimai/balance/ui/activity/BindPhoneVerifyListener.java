/*
 * Passes the two strings from the captcha dialog unchanged, and in the same order, to
 * BindPhoneActivity.sendSmsCode.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.rider.base.dialog.CaptchaDialog;

final class BindPhoneVerifyListener implements CaptchaDialog.CaptchaResultListener {

    final BindPhoneActivity activity;

    BindPhoneVerifyListener(BindPhoneActivity bindPhoneActivity) {
        activity = bindPhoneActivity;
    }

    @Override
    public final void onResult(String s, String s1) {
        activity.sendSmsCode(s, s1);
    }
}

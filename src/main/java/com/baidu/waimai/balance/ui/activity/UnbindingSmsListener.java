package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.rider.base.dialog.CaptchaDialog;

final class UnbindingSmsListener implements CaptchaDialog.CaptchaResultListener {
    final UnbindingValidateActivity activity;

    UnbindingSmsListener(UnbindingValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String captcha, String code) {
        // Both values from the captcha dialog go straight to the SMS code request, captcha first and code
        // second.
        UnbindingValidateActivity.requestSmsCode(this.activity, captcha, code);
    }
}

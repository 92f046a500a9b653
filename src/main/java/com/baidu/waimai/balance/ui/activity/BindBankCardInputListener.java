/*
 * Hands the captcha dialog's sqId and sqResp pair, unchecked, to
 * BindBankCardActivity.requestSmsCode together with this activity.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.rider.base.dialog.CaptchaDialog;

final class BindBankCardInputListener implements CaptchaDialog.CaptchaResultListener {
    final BindBankCardActivity activity;


    BindBankCardInputListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onResult(String sqId, String sqResp) {
        BindBankCardActivity.requestSmsCode(activity, sqId, sqResp);
    }
}

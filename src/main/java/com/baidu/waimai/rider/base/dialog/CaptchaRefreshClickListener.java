/*
 * Click handler that asks its CaptchaDialog to request a new captcha, which starts the
 * fetch-and-load cycle again.
 */
package com.baidu.waimai.rider.base.dialog;

import android.view.View;

final class CaptchaRefreshClickListener implements View.OnClickListener {
    final CaptchaDialog dialog;

    CaptchaRefreshClickListener(CaptchaDialog captchaDialog) {
        this.dialog = captchaDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.requestCaptcha();
    }
}

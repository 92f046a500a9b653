/*
 * Click listener that asks the captcha dialog to load a new captcha on every click.
 */
package com.baidu.waimai.rider.base.dialog;

import android.view.View;

final class RefreshCaptchaListener implements View.OnClickListener {

    final CaptchaDialog dialog;

    RefreshCaptchaListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        dialog.requestCaptcha();
    }
}

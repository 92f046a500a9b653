/*
 * Click listener that reloads the captcha only while the dialog's status text shows the
 * load-failure message; other clicks do nothing.
 */
package com.baidu.waimai.rider.base.dialog;

import android.view.View;

final class RetryOnErrorListener implements View.OnClickListener {

    final CaptchaDialog dialog;

    RetryOnErrorListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        if ("加载失败".equals(dialog.statusText.getText())) {
            dialog.requestCaptcha();
        }
    }
}

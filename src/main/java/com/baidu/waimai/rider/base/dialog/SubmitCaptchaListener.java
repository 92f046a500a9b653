/*
 * Submit-button listener for the captcha dialog. It shows a toast when the input is empty or no
 * captcha has loaded; otherwise it passes the trimmed input and the captcha's token to the
 * dialog's result listener, if one is set.
 */
package com.baidu.waimai.rider.base.dialog;

import android.view.View;

final class SubmitCaptchaListener implements View.OnClickListener {

    final CaptchaDialog dialog;

    SubmitCaptchaListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        if (RiderUtils.isEditTextEmpty(dialog.captchaInput)) {
            RiderUtils.showToast("图片验证码不能为空");
        } else if (dialog.captchaModel == null) {
            RiderUtils.showToast("图片验证码获取失败");
        } else if (dialog.resultListener != null) {
            dialog.resultListener.onResult(RiderUtils.getTrimmedEditText(dialog.captchaInput), dialog.captchaModel.getToken());
        }
    }
}

/*
 * Receives the result of a captcha request for a CaptchaDialog. On failure, after the base
 * handling, the dialog shows its failed state. On success the model is stored on the dialog before
 * its captcha URL is passed to loadCaptchaImage.
 */
package com.baidu.waimai.rider.base.dialog;

import com.baidu.waimai.rider.base.model.CaptchaModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class CaptchaCallBack extends RiderCallBack<CaptchaModel> {
    final CaptchaDialog dialog;

    CaptchaCallBack(CaptchaDialog captchaDialog) {
        this.dialog = captchaDialog;
    }

    @Override
    public final void onResultFailure(int i, String str) {
        super.onResultFailure(i, str);
        this.dialog.showLoadFailed();
    }

    @Override
    public final void onResultSuccess(CaptchaModel obj) {
        CaptchaModel captchaModel = obj;
        super.onResultSuccess(captchaModel);
        this.dialog.captchaModel = captchaModel;
        this.dialog.loadCaptchaImage(captchaModel.getCaptchaUrl());
    }
}

/*
 * Callback for the ID-card validation request: it hides the loading dialog in onFinished, and on
 * success it hides the dialog again and passes the result model to
 * ValidateIdCardActivity.startModifyBindPhone.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/** 身份校验请求回调 */
final class ValidateIdCardCallBack extends RiderCallBack<ValidateResultModel> {
    final ValidateIdCardActivity activity;

    ValidateIdCardCallBack(final ValidateIdCardActivity activity, final Activity owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(final ValidateResultModel model) {
        super.onResultSuccess(model);
        this.activity.dismissLoadingDialog();
        // The model is passed on unchanged, and startModifyBindPhone decides what happens next.
        ValidateIdCardActivity.startModifyBindPhone(this.activity, model);
    }
}

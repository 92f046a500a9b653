/*
 * Handles SMS-code validation for password reset and dismisses the loading dialog on every path.
 * On success it stores the returned check token in activity.token, then opens the password dialog.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class ResetPwdValidateCallBack extends RiderCallBack<ValidateResultModel> {

    final ResetPwdActivity activity;

    ResetPwdValidateCallBack(ResetPwdActivity resetPwdActivity, Activity activity1) {
        super(activity1);
        activity = resetPwdActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        super.onResultFailure(retCode, retMsg);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(ValidateResultModel validateResultModel) {
        super.onResultSuccess(validateResultModel);
        activity.dismissLoadingDialog();
        // The token is assigned before showPasswordDialog, so it is already in place when the
        // dialog opens.
        activity.token = validateResultModel.getCheckToken();
        ResetPwdActivity.showPasswordDialog(activity);
    }
}

package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * Stores the validation result on the activity, then asks for the new withdrawal password.
 */
final class BalanceStatusValidateCallBack extends RiderCallBack<ValidateResultModel> {
    final BalanceStatusActivity activity;


    BalanceStatusValidateCallBack(BalanceStatusActivity balanceStatusActivity, Activity activity2) {
        super(activity2);
        activity = balanceStatusActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(ValidateResultModel validateResultModel) {
        super.onResultSuccess(validateResultModel);
        // Must be assigned before showPasswordDialog, whose applyOpenAccount reads it from the activity.
        activity.validateResult = validateResultModel;
        activity.dismissLoadingDialog();
        BalanceStatusActivity.showPasswordDialog(activity);
    }
}

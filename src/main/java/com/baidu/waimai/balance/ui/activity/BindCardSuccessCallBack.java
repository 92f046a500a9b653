/*
 * Handles the bind-card submit request for BindBankCardActivity. Failure and onFinished dismiss
 * the loading dialog.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BindCardSuccessCallBack extends RiderCallBack<Void> {
    final BindBankCardActivity activity;


    BindCardSuccessCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2) {
        super(activity2);
        activity = bindBankCardActivity;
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
    public final void onResultSuccess(Void _object) {
        super.onResultSuccess(_object);
        // Success does not dismiss the dialog itself. It goes straight on to refreshBalanceInfo,
        // which continues the bind flow.
        BindBankCardActivity.refreshBalanceInfo(activity);
    }
}

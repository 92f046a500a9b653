/*
 * Loads the list of banks for BindBankCardActivity. Each of the three callbacks dismisses the
 * loading dialog and then calls onBankListLoaded, so that step runs on success, on failure and in
 * onFinished.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.BankListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BankListCallBack extends RiderCallBack<BankListModel> {
    final BindBankCardActivity activity;


    BankListCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2) {
        super(activity2);
        activity = bindBankCardActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        BindBankCardActivity.onBankListLoaded(activity);
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
        BindBankCardActivity.onBankListLoaded(activity);
    }

    @Override
    public final void onResultSuccess(BankListModel bankListModel) {
        super.onResultSuccess(bankListModel);
        activity.dismissLoadingDialog();
        // A null body keeps whatever activity.banks held before; only a non-null model replaces it
        // with its list.
        if (bankListModel != null) {
            activity.banks = bankListModel.getList();
        }
        BindBankCardActivity.onBankListLoaded(activity);
    }
}

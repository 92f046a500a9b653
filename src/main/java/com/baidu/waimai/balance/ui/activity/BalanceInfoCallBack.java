/*
 * Receives the balance-info response for BalanceStatusActivity. Failure and finish only run
 * RiderCallBack's own handling.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BalanceInfoCallBack extends RiderCallBack<BalanceInfoModel> {
    final BalanceStatusActivity activity;


    BalanceInfoCallBack(BalanceStatusActivity balanceStatusActivity, Activity activity2) {
        super(activity2);
        activity = balanceStatusActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
    }

    @Override
    public final void onResultSuccess(BalanceInfoModel balanceInfoModel) {
        super.onResultSuccess(balanceInfoModel);
        // The result is stored even when it is null. Only a non-null model is tagged with type 1,
        // and showStatus then runs in every success case.
        activity.balanceInfo = balanceInfoModel;
        if (activity.balanceInfo != null) {
            activity.balanceInfo.setType(1);
        }
        activity.showStatus();
    }
}

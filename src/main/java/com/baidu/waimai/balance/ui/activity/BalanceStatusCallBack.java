/*
 * Handles a body-less request made for BalanceStatusActivity. The loading dialog is dismissed in
 * onFinished, onResultFailure and onResultSuccess alike.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BalanceStatusCallBack extends RiderCallBack<Void> {
    final BalanceStatusActivity activity;


    BalanceStatusCallBack(BalanceStatusActivity balanceStatusActivity, Activity activity2) {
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
        // Error 5001 is the only failure that sends the user on to ID card validation; every other
        // error gets only the base handling.
        if (errorNo == 5001) {
            activity.gotoValidateIdCard();
        }
    }

    @Override
    public final void onResultSuccess(Void _object) {
        super.onResultSuccess(_object);
        activity.dismissLoadingDialog();
        // balanceInfo is read without a null check, so it must be loaded before this request is
        // sent. A rider goes to the balance home only when activity.self is non-null.
        if (activity.balanceInfo.isRider()) {
            if (activity.self != null) {
                activity.self.gotoBalanceHome(null);
            }
        } else if (activity.balanceInfo.isRaner()) {
        }
    }
}

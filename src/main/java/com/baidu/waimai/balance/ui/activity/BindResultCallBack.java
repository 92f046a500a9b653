/*
 * Handles the balance-info refresh that ends the bind flow in BindBankCardActivity. The loading
 * dialog is dismissed on success, on failure and in onFinished.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BindResultCallBack extends RiderCallBack<BalanceInfoModel> {
    final BindBankCardActivity activity;


    BindResultCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2) {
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
    public final void onResultSuccess(BalanceInfoModel balanceInfoModel) {
        super.onResultSuccess(balanceInfoModel);
        activity.dismissLoadingDialog();
        // A null model shows a toast saying the account balance could not be fetched and asking
        // the user to retry; the activity then stays open.
        if (balanceInfoModel == null) {
            RiderUtils.showToast("获取账户余额信息失败，请重试");
        } else {
            // The fresh balance info is saved in the UserSession singleton before the screen
            // closes.
            UserSession.getInstance().setBalanceInfo(balanceInfoModel);
            // Type "1" is a first binding: it toasts "bound", returns RESULT_OK (-1) to the caller
            // and finishes. Any other type toasts "rebound" and finishes without setting a result.
            if ("1".equals(activity.type)) {
                RiderUtils.showToast("绑定成功");
                activity.setResult(-1, null);
                activity.doFinish();
            } else {
                RiderUtils.showToast("换绑成功");
                activity.doFinish();
            }
        }
    }
}

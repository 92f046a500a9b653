/*
 * Handles the result of a cash-apply request for ApplyCashActivity and dismisses its loading
 * dialog whatever the outcome. Failures are routed by return code into a dialog or a toast.
 * Success posts a message through EventHub and finishes the activity.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class ApplyCashCallBack extends RiderCallBack<Void> {

    final ApplyCashActivity activity;

    ApplyCashCallBack(ApplyCashActivity applyCashActivity, Activity activity1) {
        super(activity1);
        activity = applyCashActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        activity.dismissLoadingDialog();
        // Code 5005 opens a two-button dialog whose listeners each receive this callback so they
        // can reach the activity. Code 5003 opens a single OK dialog, and any other code only
        // shows retMsg as a toast.
        if (retCode == 5005) {
            DialogUtil2.showTwoButtonDialog(activity.selfRef, String.valueOf(retMsg),
                    "重新输入", "忘记密码?",
                    new ApplyCashRetryListener(this), new ApplyCashForgotPwdListener(this));
        } else if (retCode == 5003) {
            DialogUtil2.showOkDialog(activity.selfRef, String.valueOf(retMsg),
                    new ApplyCashExitListener(this));
        } else {
            RiderUtils.showToast(retMsg);
        }
    }

    @Override
    public final void onResultSuccess(Void result) {
        activity.dismissLoadingDialog();
        // Success does nothing more when selfRef is null. Otherwise the message keeps its fixed
        // default unless balanceInfo is present to supply its own.
        if (activity.selfRef != null) {
            ApplyCashActivity applyCashActivity = activity.selfRef;
            String message = "您的提现申请已提交";
            if (activity.balanceInfo != null) {
                message = activity.balanceInfo.getApplySuccessMessage();
            }
            EventHub.getInstance();
            EventHub.postCodeMessage(24, message);
            applyCashActivity.doFinish();
        }
    }
}

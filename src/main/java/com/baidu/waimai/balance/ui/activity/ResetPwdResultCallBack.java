/*
 * Handles the reset-password request. Code 5001 reopens the password dialog after the base failure
 * handling. Success shows a set or reset toast, posts code 23 through EventHub and finishes the
 * activity.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class ResetPwdResultCallBack extends RiderCallBack<Void> {

    final ResetPwdActivity activity;

    ResetPwdResultCallBack(ResetPwdActivity resetPwdActivity, Activity activity1) {
        super(activity1);
        activity = resetPwdActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        super.onResultFailure(retCode, retMsg);
        // Only 5001 is handled beyond the base class; any other code gets just super's handling.
        if (retCode == 5001) {
            ResetPwdActivity.showPasswordDialog(activity);
        }
    }

    @Override
    public final void onResultSuccess(Void result) {
        super.onResultSuccess(result);
        // isFirstSetPwd chooses the wording: true gives the set-password toast and false gives the
        // reset-password toast.
        if (activity.isFirstSetPwd()) {
            RiderUtils.showToast("设置密码成功");
        } else {
            RiderUtils.showToast("重置密码成功");
        }
        EventHub.getInstance();
        EventHub.postCode(23);
        activity.doFinish();
    }
}

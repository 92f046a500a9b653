/*
 * Handles the change-password request from SecuritySettingsActivity. Success shows a confirmation
 * toast. Failure runs the base handling and, for code 5001, also opens the password-rule dialog.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SecuritySettingsChangePwdCallBack extends RiderCallBack<Void> {

    final SecuritySettingsActivity activity;

    SecuritySettingsChangePwdCallBack(SecuritySettingsActivity securitySettingsActivity, Activity activity1) {
        super(activity1);
        activity = securitySettingsActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        super.onResultFailure(retCode, retMsg);
        // Codes other than 5001 get only the base class's failure handling.
        if (retCode == 5001) {
            SecuritySettingsActivity.showPasswordRuleDialog(activity);
        }
    }

    @Override
    public final void onResultSuccess(Void result) {
        super.onResultSuccess(result);
        RiderUtils.showToast("修改密码成功");
    }
}

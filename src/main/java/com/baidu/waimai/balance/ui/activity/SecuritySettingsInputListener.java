package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.balance.ui.password.PasswordDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SecuritySettingsInputListener implements PasswordDialog.OnPasswordListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsInputListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    @Override
    public final void onPasswordEntered(String s) {
        // Empty input is ignored. Type "1" checks the old password before a change; every other
        // type checks the password before its bank-card step.
        if (RiderUtils.isEmptyText(s)) {
            return;
        }
        if ("1".equals(activity.validatedPwd)) {
            SecuritySettingsActivity.validateOldPwd(activity, s);
        } else {
            SecuritySettingsActivity.validateSecondPwd(activity, s);
        }
    }
}

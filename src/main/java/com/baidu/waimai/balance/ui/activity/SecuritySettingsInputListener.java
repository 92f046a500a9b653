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
        // Empty input is ignored. Type "1" changes the password directly; every other type is
        // validated first.
        if (RiderUtils.isEmptyText(s)) {
            return;
        }
        if ("1".equals(activity.validatedPwd)) {
            activity.changePassword(s);
        } else {
            activity.validatePassword(s);
        }
    }
}

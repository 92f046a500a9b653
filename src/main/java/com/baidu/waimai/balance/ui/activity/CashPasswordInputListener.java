/*
 * Receives the password typed into the cash password dialog and passes it to
 * ApplyCashActivity.applyCash, or shows a toast when it is empty.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.balance.ui.password.PasswordDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class CashPasswordInputListener implements PasswordDialog.OnPasswordListener {
    final ApplyCashActivity activity;

    CashPasswordInputListener(ApplyCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPasswordEntered(String password) {
        // Empty input never reaches applyCash.
        if (!RiderUtils.isEmptyText((CharSequence) password)) {
            ApplyCashActivity.applyCash(this.activity, password);
        } else {
            RiderUtils.showToast("提现密码不能为空");
        }
    }
}

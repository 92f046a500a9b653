/*
 * Takes the new payment password from the password set dialog and passes it to
 * SecuritySettingsActivity.modifyPwd, which changes the payment password on the settings screen.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SecuritySettingsInputListener2 implements PaymentPasswordDialog.OnPasswordSetListener {
    final SecuritySettingsActivity activity;

    SecuritySettingsInputListener2(SecuritySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPasswordSet(String password) {
        // Empty input is dropped with no message, so only non-empty text reaches modifyPwd.
        if (!RiderUtils.isEmptyText((CharSequence) password)) {
            SecuritySettingsActivity.modifyPwd(this.activity, password);
        }
    }
}

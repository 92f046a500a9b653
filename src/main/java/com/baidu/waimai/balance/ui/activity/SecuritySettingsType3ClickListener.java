/*
 * Opens the password input dialog with type "3". When validatedPwd is "3", a successful validation
 * opens BindBankCardActivity with type "2" through intentTo.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class SecuritySettingsType3ClickListener implements View.OnClickListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsType3ClickListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(View v) {
        SecuritySettingsActivity.showPasswordInputDialog(activity, "3");
    }
}

/*
 * Opens the password input dialog with type "2". When validatedPwd is "2", a successful validation
 * starts BindBankCardActivity with type "1" for request code 1003.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class SecuritySettingsType2ClickListener implements View.OnClickListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsType2ClickListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(View v) {
        SecuritySettingsActivity.showPasswordInputDialog(activity, "2");
    }
}

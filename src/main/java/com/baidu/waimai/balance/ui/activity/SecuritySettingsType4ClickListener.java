/*
 * Opens the password input dialog with type "4". When validatedPwd is "4", a successful validation
 * opens UnbindingValidateActivity with the token and secondPwd.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class SecuritySettingsType4ClickListener implements View.OnClickListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsType4ClickListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(View v) {
        SecuritySettingsActivity.showPasswordInputDialog(activity, "4");
    }
}

package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class SecuritySettingsType1ClickListener implements View.OnClickListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsType1ClickListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    /**
     * When validatedPwd is "1", the entered password goes to validateOldPwd rather than
     * validateSecondPwd.
     */
    @Override
    public final void onClick(View v) {
        SecuritySettingsActivity.showPasswordInputDialog(activity, "1");
    }
}

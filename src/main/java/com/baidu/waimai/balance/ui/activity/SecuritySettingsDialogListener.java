/*
 * A dialog button listener bound to SecuritySettingsActivity. Its onClick has an empty body, and
 * the activity reference it holds is never read.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class SecuritySettingsDialogListener implements DialogInterface.OnClickListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsDialogListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}

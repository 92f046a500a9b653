/*
 * Reopens the password input dialog with the activity's current validatedPwd, so the retry uses
 * the same type as the attempt before.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class ValidateRetryDialogListener implements DialogInterface.OnClickListener {

    final SecuritySettingsValidateCallBack callback;

    ValidateRetryDialogListener(SecuritySettingsValidateCallBack securitySettingsValidateCallBack) {
        callback = securitySettingsValidateCallBack;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SecuritySettingsActivity.showPasswordInputDialog(callback.activity, callback.activity.validatedPwd);
    }
}

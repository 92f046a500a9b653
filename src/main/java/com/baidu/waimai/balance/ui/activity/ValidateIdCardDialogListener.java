/*
 * Dialog button handler reached through SecuritySettingsValidateCallBack. If the settings
 * activity's inner activity is not null, it opens ValidateIdCardActivity with the log tag as
 * "from", then finishes the settings screen.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ValidateIdCardDialogListener implements DialogInterface.OnClickListener {

    final SecuritySettingsValidateCallBack callback;

    ValidateIdCardDialogListener(SecuritySettingsValidateCallBack securitySettingsValidateCallBack) {
        callback = securitySettingsValidateCallBack;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (callback.activity.activity != null) {
            Intent intent = new Intent(callback.activity.activity, ValidateIdCardActivity.class);
            intent.putExtra("from", callback.activity.getLogTag());
            callback.activity.intentTo(intent);
            callback.activity.doFinish();
        }
    }
}

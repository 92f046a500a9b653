/*
 * Dialog button handler from ValidateCallBack's code 5005 dialog that reopens the password input
 * dialog of security settings with the argument "1".
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class ForgetPasswordClickListener implements DialogInterface.OnClickListener {
    final ValidateCallBack callBack;

    ForgetPasswordClickListener(ValidateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SecuritySettingsActivity.showPasswordInputDialog(callBack.activity, "1");
    }
}

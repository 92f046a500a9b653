package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class FirstSetPwdDialogListener implements DialogInterface.OnClickListener {
    final BalanceHomeActivity activity;

    FirstSetPwdDialogListener(BalanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Opens the password dialog in "first_set_pwd" mode, the same call SetPwdDialogListener
        // makes.
        BalanceHomeActivity.showPasswordDialog(this.activity, "first_set_pwd");
    }
}

package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class FirstSetPwdDialogListener implements DialogInterface.OnClickListener {
    final BalanceHomeActivity activity;

    FirstSetPwdDialogListener(BalanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Starts the ID-card check that leads to setting the password ("first_set_pwd"), the same
        // call SetPwdDialogListener makes.
        BalanceHomeActivity.goToValidateIdCard(this.activity, "first_set_pwd");
    }
}

package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class UnbindingBackListener implements DialogInterface.OnClickListener {
    final UnbindingValidateActivity activity;

    UnbindingBackListener(UnbindingValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Confirming the dialog sends the unbind request with the entered code.
        UnbindingValidateActivity.unbindBankCard(this.activity);
    }
}

package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class UnbindingBackListener implements DialogInterface.OnClickListener {
    final UnbindingValidateActivity activity;

    UnbindingBackListener(UnbindingValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button does not exit by itself; confirmExit on the activity decides what follows.
        UnbindingValidateActivity.confirmExit(this.activity);
    }
}

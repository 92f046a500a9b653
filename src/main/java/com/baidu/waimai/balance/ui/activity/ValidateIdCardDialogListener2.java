/*
 * Dialog button handler that leaves security settings for the ID card validation screen, passing
 * the settings screen's log tag as the "from" extra.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ValidateIdCardDialogListener2 implements DialogInterface.OnClickListener {
    final ValidateCallBack callBack;

    ValidateIdCardDialogListener2(ValidateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (callBack.activity.activity != null) {
            Intent intent = new Intent(callBack.activity.activity, ValidateIdCardActivity.class);
            intent.putExtra("from", callBack.activity.getLogTag());
            callBack.activity.intentTo(intent);
            // The settings screen finishes after the new screen starts, so back does not return to
            // it.
            callBack.activity.doFinish();
        }
    }
}

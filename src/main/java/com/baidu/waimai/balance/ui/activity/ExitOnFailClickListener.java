/*
 * OK-button handler for the dialog ValidateCallBack shows on code 5003: posts event code 23 and
 * finishes the security settings screen.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class ExitOnFailClickListener implements DialogInterface.OnClickListener {
    final ValidateCallBack callBack;

    ExitOnFailClickListener(ValidateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Skipped entirely when the activity field is null.
        if (callBack.activity.activity != null) {
            EventHub.getInstance().postCode(23);
            callBack.activity.doFinish();
        }
    }
}

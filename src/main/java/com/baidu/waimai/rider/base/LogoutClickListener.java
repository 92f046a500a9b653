/*
 * Dialog button listener that dismisses the dialog and then posts the bare code 4 through
 * EventHub, whichever button was pressed.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventHub.getInstance().postCode(4);
    }
}

/*
 * Dialog button listener that, whichever button fires it, posts event code 2 through EventHub and
 * does not call dismiss on the dialog.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class ExitAppDialogListener implements OnClickListener {
    final BaseActivity activity;

    ExitAppDialogListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventHub.getInstance();
        EventHub.postCode(2);
    }
}

/*
 * Dialog button listener that posts event code 4 through EventHub and then dismisses the dialog
 * itself, unlike the code 2 listeners, which never call dismiss.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class ForceExitDialogListener implements OnClickListener {
    final BaseFragmentActivity activity;

    ForceExitDialogListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventHub.getInstance();
        EventHub.postCode(4);
        dialog.dismiss();
    }
}

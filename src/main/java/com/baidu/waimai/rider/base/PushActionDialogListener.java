/*
 * Dialog button listener for a push message that, on any button, asks the activity to mark the
 * message read with the BusEvent code and the push model's id and type. It neither dispatches the
 * push action nor dismisses the dialog.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

final class PushActionDialogListener implements OnClickListener {
    final BaseFragmentActivity activity;
    final BusEvent helper;
    final PushModel model;

    PushActionDialogListener(BaseFragmentActivity baseFragmentActivity, BusEvent busEvent, PushModel pushModel) {
        this.activity = baseFragmentActivity;
        this.helper = busEvent;
        this.model = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.markMessageRead(this.helper.getCode(), this.model.getId(), this.model.getType());
    }
}

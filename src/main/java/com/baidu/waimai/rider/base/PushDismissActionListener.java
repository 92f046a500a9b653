/*
 * Dialog button listener that dismisses the dialog first, then asks the BaseFragmentActivity to
 * mark the push message read with the BusEvent code and the model's id and type; it never tries
 * the action URL.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

final class PushDismissActionListener implements OnClickListener {
    final BaseFragmentActivity activity;
    final BusEvent helper;
    final PushModel model;

    PushDismissActionListener(BaseFragmentActivity baseFragmentActivity, BusEvent busEvent, PushModel pushModel) {
        this.activity = baseFragmentActivity;
        this.helper = busEvent;
        this.model = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.markMessageRead(this.helper.getCode(), this.model.getId(), this.model.getType());
    }
}

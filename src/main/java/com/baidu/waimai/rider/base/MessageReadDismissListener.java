/*
 * Dialog button listener that dismisses the dialog first and then reports the push message as read
 * through messageRead, passing the event code and the model's id and type.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

final class MessageReadDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final BusEvent event;
    final PushModel model;

    MessageReadDismissListener(final BaseActivity activity, final BusEvent event, final PushModel model) {
        this.activity = activity;
        this.event = event;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.messageRead(event.getCode(), model.getId(), model.getType());
    }
}

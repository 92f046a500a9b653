/*
 * Dialog button listener that reports the push message as read through the activity's messageRead,
 * passing the event code and the model's id and type; unlike MessageReadDismissListener, it does
 * not dismiss the dialog itself.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

final class MessageReadClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final BusEvent event;
    final PushModel model;

    MessageReadClickListener(final BaseActivity activity, final BusEvent event, final PushModel model) {
        this.activity = activity;
        this.event = event;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.messageRead(event.getCode(), model.getId(), model.getType());
    }
}

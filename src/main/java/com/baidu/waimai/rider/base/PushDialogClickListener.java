/*
 * Button listener for the one-button push dialog. It marks the message read, then hands the
 * model's action URL to NativePageCallUtil.dispatchAction.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

final class PushDialogClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final BusEvent event;
    final PushModel model;

    PushDialogClickListener(BaseFragmentActivity activity, BusEvent event, PushModel model) {
        this.activity = activity;
        this.event = event;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.markMessageRead(event.getCode(), model.getId(), model.getType());
        // The dialog is dismissed here only when dispatchAction returns false; when it returns
        // true, the dialog is left as it is.
        if (!NativePageCallUtil.dispatchAction(activity, model.getActionUrl())) {
            dialog.dismiss();
        }
    }
}

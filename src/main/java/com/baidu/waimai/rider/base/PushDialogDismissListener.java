/*
 * Dialog button listener for a push message on a BaseActivity: it reports the message read, then
 * dismisses the dialog only if NativePageCallUtil could not dispatch the action URL. It matches
 * PushDialogClickListener2 without the StatService events.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

final class PushDialogDismissListener implements OnClickListener {
    final BaseActivity activity;
    final BusEvent helper;
    final PushModel model;

    PushDialogDismissListener(BaseActivity baseActivity, BusEvent busEvent, PushModel pushModel) {
        this.activity = baseActivity;
        this.helper = busEvent;
        this.model = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.messageRead(this.helper.getCode(), this.model.getId(), this.model.getType());
        // A true result skips the dismiss call.
        if (!NativePageCallUtil.dispatchAction(this.activity, this.model.getActionUrl())) {
            dialog.dismiss();
        }
    }
}

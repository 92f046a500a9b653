/*
 * Dialog button listener for a push message on a BaseFragmentActivity, the counterpart of
 * PushDialogClickListener2. It marks the message read through the activity with the BusEvent code
 * and the model's id and type, then hands the action URL to NativePageCallUtil. If nothing
 * dispatched it, dialog type 1102 or 9101 is counted as a StatService event with count 1 and the
 * dialog is dismissed.
 */
package com.baidu.waimai.rider.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

final class PushStatActionListener implements OnClickListener {
    final BaseFragmentActivity activity;
    final BusEvent helper;
    final PushModel model;

    PushStatActionListener(BaseFragmentActivity baseFragmentActivity, BusEvent busEvent, PushModel pushModel) {
        this.activity = baseFragmentActivity;
        this.helper = busEvent;
        this.model = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.markMessageRead(this.helper.getCode(), this.model.getId(), this.model.getType());
        if (!NativePageCallUtil.dispatchAction(this.activity, this.model.getActionUrl())) {
            // With an empty dialog type neither event is sent, yet the dismiss below still runs.
            if (!RiderUtils.isEmptyText((CharSequence) this.model.getDialogType())) {
                if (this.model.getDialogType().equals("1102")) {
                    StatService.onEvent(this.activity, "popupdlg_checkbyway", "popupdlg_checkbyway", 1);
                }
                if (this.model.getDialogType().equals("9101")) {
                    StatService.onEvent(this.activity, "popupdlg_dolocate", "popupdlg_dolocate", 1);
                }
            }
            dialog.dismiss();
        }
    }
}

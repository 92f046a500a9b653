/*
 * Button listener for a push dialog. It marks the push read by passing the event code and the
 * push's id and type to the activity. Then it hands the push's action URL to
 * PushMsgManager.dispatchAction. When that returns false, it records a stat event for dialog types
 * "1102" and "9101" and dismisses the dialog.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.receiver.PushMsgManager;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.PushModel;

/**
 * Push dialog button that always marks the push read first and then tries the action URL.
 */
final class PushDialogActionListener implements DialogInterface.OnClickListener {
    final OrderListActivity activity;
    final BusEvent pushInfo;
    final PushModel pushModel;

    PushDialogActionListener(OrderListActivity activity, BusEvent pushInfo, PushModel pushModel) {
        this.activity = activity;
        this.pushInfo = pushInfo;
        this.pushModel = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.markMessageRead(pushInfo.getCode(), pushModel.getId(), pushModel.getType());
        // The dialog stays open when the action URL was handled
        if (!PushMsgManager.dispatchAction(activity, pushModel.getActionUrl())) {
            // An empty dialog type skips both checks. Each matching type sends one StatService
            // event that uses the same string for its id and label, with a count of 1.
            if (!RiderUtils.isEmptyText((CharSequence) pushModel.getDialogType())) {
                if (pushModel.getDialogType().equals("1102")) {
                    StatService.onEvent(activity, "popupdlg_checkbyway", "popupdlg_checkbyway", 1);
                }
                if (pushModel.getDialogType().equals("9101")) {
                    StatService.onEvent(activity, "popupdlg_dolocate", "popupdlg_dolocate", 1);
                }
            }
            dialog.dismiss();
        }
    }
}

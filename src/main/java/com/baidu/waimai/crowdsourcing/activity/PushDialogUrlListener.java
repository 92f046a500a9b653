package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.crowdsourcing.receiver.PushMsgManager;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

/**
 * Works like PushDialogActionListener but sends no stat events. The push is marked read on every
 * click, and the dialog closes only when dispatchAction returns false.
 */
final class PushDialogUrlListener implements DialogInterface.OnClickListener {
    final OrderListActivity activity;
    final BusEvent pushInfo;
    final PushModel pushModel;

    PushDialogUrlListener(OrderListActivity activity, BusEvent pushInfo, PushModel pushModel) {
        this.activity = activity;
        this.pushInfo = pushInfo;
        this.pushModel = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.markMessageRead(pushInfo.getCode(), pushModel.getId(), pushModel.getType());
        if (!PushMsgManager.dispatchAction(activity, pushModel.getActionUrl())) {
            dialog.dismiss();
        }
    }
}

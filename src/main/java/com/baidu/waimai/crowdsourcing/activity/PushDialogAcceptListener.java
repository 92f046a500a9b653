package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

/**
 * Push dialog button that closes the dialog and then marks the push read.
 */
final class PushDialogAcceptListener implements DialogInterface.OnClickListener {
    final OrderListActivity activity;
    final BusEvent pushInfo;
    final PushModel pushModel;

    PushDialogAcceptListener(OrderListActivity activity, BusEvent pushInfo, PushModel pushModel) {
        this.activity = activity;
        this.pushInfo = pushInfo;
        this.pushModel = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is already closed even if marking it read throws.
        dialog.dismiss();
        activity.markMessageRead(pushInfo.getCode(), pushModel.getId(), pushModel.getType());
    }
}

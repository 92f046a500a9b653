package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.PushModel;

/**
 * Push dialog button that forwards the push code, id and type to markMessageRead; unlike
 * PushDialogAcceptListener it never dismisses the dialog itself.
 */
final class PushDialogConfirmListener implements DialogInterface.OnClickListener {
    final OrderListActivity activity;
    final BusEvent pushInfo;
    final PushModel pushModel;

    PushDialogConfirmListener(OrderListActivity activity, BusEvent pushInfo, PushModel pushModel) {
        this.activity = activity;
        this.pushInfo = pushInfo;
        this.pushModel = pushModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.markMessageRead(pushInfo.getCode(), pushModel.getId(), pushModel.getType());
    }
}

/*
 * Dialog button handler that dismisses the dialog first and then posts event code 4 through
 * EventHub, leaving any reaction to that code to its subscribers.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class ConfirmExitDialogListener implements DialogInterface.OnClickListener {
    final OrderListActivity activity;

    ConfirmExitDialogListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventHub.getInstance();
        EventHub.postCode(4);
    }
}

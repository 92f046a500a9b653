/*
 * Dialog button listener that posts event code 2 through EventHub on any button. The dialog is not
 * dismissed here.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class LogoutDialogListener implements DialogInterface.OnClickListener {
    final OrderListActivity activity;

    LogoutDialogListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventHub.getInstance();
        EventHub.postCode(2);
    }
}

/*
 * Dialog button handler that closes the dialog it belongs to; the order detail screen it stores is
 * not touched.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    DismissDialogListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses its dialog; the stored order detail screen is never
 * used on click.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CloseDialogListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

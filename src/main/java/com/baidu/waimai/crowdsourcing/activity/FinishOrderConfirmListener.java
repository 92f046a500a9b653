/*
 * Confirm button handler that submits delivery with the coordinates captured when locating
 * succeeded.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class FinishOrderConfirmListener implements DialogInterface.OnClickListener {
    final FinishOrderCallback callback;
    final double latitude;
    final double longitude;

    FinishOrderConfirmListener(FinishOrderCallback finishOrderCallback, double latitude, double longitude) {
        this.callback = finishOrderCallback;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passes false as the first argument and an empty code; RetrySubmitListener is the caller
        // that passes true.
        this.callback.activity.confirmSend(false, "", this.latitude, this.longitude);
    }
}

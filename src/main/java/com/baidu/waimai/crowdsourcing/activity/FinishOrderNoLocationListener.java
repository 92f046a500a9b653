/*
 * Confirm button handler used when locating failed; it submits delivery with false as the first
 * argument, an empty code, and -1.0 for both latitude and longitude.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class FinishOrderNoLocationListener implements DialogInterface.OnClickListener {
    final FinishOrderCallback callback;

    FinishOrderNoLocationListener(FinishOrderCallback finishOrderCallback) {
        this.callback = finishOrderCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.activity.confirmSend(false, "", -1.0d, -1.0d);
    }
}

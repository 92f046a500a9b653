/*
 * Dialog button handler that closes the dialog and then finishes the screen that owns it.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 退出界面
 */
final class FinishActivityListener implements DialogInterface.OnClickListener {
    /**
     * Must be an Activity, because onClick casts it; any other Context throws ClassCastException.
     */
    final Context context;

    FinishActivityListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) context).finish();
    }
}

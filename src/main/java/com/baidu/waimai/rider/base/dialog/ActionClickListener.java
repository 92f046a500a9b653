/*
 * Dialog button handler that opens the location settings screen with the context given at
 * construction; it does not dismiss the dialog itself.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 动作按钮点击事件
 */
final class ActionClickListener implements DialogInterface.OnClickListener {
    final Context context;

    ActionClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RiderUtils.openLocationSettings(context);
    }
}

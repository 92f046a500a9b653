package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.lbs.uilib.a.a;

/**
 * Wraps the cancelListener of showMessageDialog. It calls the builder's b() first, then forwards
 * the click, and a null listener is allowed.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final a dialogBuilder;
    final DialogInterface.OnClickListener listener;

    PositiveClickListener(a dialogBuilder, DialogInterface.OnClickListener onClickListener) {
        this.dialogBuilder = dialogBuilder;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialogBuilder.b();
        if (this.listener != null) {
            this.listener.onClick(dialogInterface, i);
        }
    }
}

package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.lbs.uilib.a.a;

/**
 * Wraps the confirmListener of showMessageDialog. Same order: the builder's b() first, then the
 * listener when it is not null.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    final a dialogBuilder;
    final DialogInterface.OnClickListener listener;

    NegativeClickListener(a dialogBuilder, DialogInterface.OnClickListener onClickListener) {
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

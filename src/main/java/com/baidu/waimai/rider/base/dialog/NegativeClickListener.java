package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.lbs.uilib.dialog.ConfirmDialog;

/**
 * Wraps the confirmListener of showMessageDialog. Same order: dismiss first, then the
 * listener when it is not null.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialog dialogBuilder;
    final DialogInterface.OnClickListener listener;

    NegativeClickListener(ConfirmDialog dialogBuilder, DialogInterface.OnClickListener onClickListener) {
        this.dialogBuilder = dialogBuilder;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialogBuilder.dismiss();
        if (this.listener != null) {
            this.listener.onClick(dialogInterface, i);
        }
    }
}

package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.lbs.uilib.dialog.ConfirmDialog;

/**
 * Wraps the cancelListener of showMessageDialog. It dismisses the dialog first, then forwards
 * the click, and a null listener is allowed.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialog dialogBuilder;
    final DialogInterface.OnClickListener listener;

    PositiveClickListener(ConfirmDialog dialogBuilder, DialogInterface.OnClickListener onClickListener) {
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

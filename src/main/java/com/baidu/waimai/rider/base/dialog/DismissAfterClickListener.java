/*
 * Closes the given CustomDialog when a dialog button is clicked, then forwards the same click to
 * an optional wrapped listener.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.lbs.uilib.dialog.CustomDialog;

final class DismissAfterClickListener implements DialogInterface.OnClickListener {
    final DialogInterface.OnClickListener next;
    final CustomDialog dialog;

    DismissAfterClickListener(CustomDialog customDialog, DialogInterface.OnClickListener onClickListener) {
        this.dialog = customDialog;
        this.next = onClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closing comes before forwarding, so the next listener runs with the dialog already
        // closed. A null next listener makes the click simply close it.
        this.dialog.close();
        if (this.next != null) {
            this.next.onClick(dialog, which);
        }
    }
}

/*
 * On confirm, dismisses the input dialog and passes the trimmed text of the given EditText to the
 * callback, if one was set.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Confirm action of showInputDialog: dismisses the dialog and hands on the trimmed input.
 */
final class InputConfirmListener implements DialogInterface.OnClickListener {
    final EditText input;
    final DialogUtil2.InputCallback callback;

    InputConfirmListener(EditText input, DialogUtil2.InputCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes even when no callback is set, and it closes before the callback runs,
        // so the callback never sees it open.
        dialogInterface.dismiss();
        if (this.callback != null) {
            this.callback.onInput(RiderUtils.getTrimmedEditText(this.input));
        }
    }
}

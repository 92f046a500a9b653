/*
 * Click handler that dismisses its dialog and then forwards the clicked view to an optional
 * callback. With a null callback it only dismisses.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Dialog;
import android.view.View;

final class CallDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    CallDismissListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(v);
        }
    }
}

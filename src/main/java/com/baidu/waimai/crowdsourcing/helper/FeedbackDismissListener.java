/*
 * Click handler that dismisses its dialog and then, if a callback is set, passes the clicked view
 * to it. DialogFactory uses it for the feedback entry.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Dialog;
import android.view.View;

final class FeedbackDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    FeedbackDismissListener(Dialog dialog, View.OnClickListener listener) {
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

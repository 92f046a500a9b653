/*
 * Click handler that only dismisses its dialog; DialogFactory attaches it to the feedback dialog's
 * content layout.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Click handler that only dismisses its dialog; DialogFactory attaches it to the bind-phone
 * dialog's cancel button.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

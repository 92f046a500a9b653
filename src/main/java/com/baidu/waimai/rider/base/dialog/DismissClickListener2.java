/*
 * Dismisses the Dialog given to the constructor whenever the view is tapped; the tapped view
 * itself is ignored.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener2(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

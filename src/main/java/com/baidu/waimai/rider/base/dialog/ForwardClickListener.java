/*
 * Click listener that hands the click and its view to the dialog's clickListener; it does nothing
 * while that field is null.
 */
package com.baidu.waimai.rider.base.dialog;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    final CaptchaDialog dialog;

    ForwardClickListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(paramView);
        }
    }
}

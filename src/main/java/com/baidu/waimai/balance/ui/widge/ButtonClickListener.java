/*
 * Dismisses the owning WheelPopup when a click comes from its cancel button or its overlay view;
 * clicks from any other view are ignored.
 */
package com.baidu.waimai.balance.ui.widge;

import android.view.View;

final class ButtonClickListener implements android.view.View.OnClickListener {
    final WheelPopup popup;

    ButtonClickListener(WheelPopup wheelPopup) {
        popup = wheelPopup;
    }

    @Override
    public void onClick(View v) {
        if (v == popup.cancelButton) {
            popup.dismiss();
        } else if (v == popup.overlayView) {
            popup.dismiss();
        }
    }
}

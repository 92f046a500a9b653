package com.baidu.waimai.balance.ui.widge;

import android.view.View;

/**
 * Closes the picker and hands the selected item of the first wheel to its listener.
 */
final class PickerConfirmListener implements View.OnClickListener {

    final WheelPickerDialog dialog;

    PickerConfirmListener(WheelPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.selectListener != null) {
            dialog.selectListener.onSelected(dialog.getFirstSelectedItem());
        }
    }
}

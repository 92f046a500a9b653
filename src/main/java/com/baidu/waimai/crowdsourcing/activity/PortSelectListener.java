/*
 * Wheel picker handler that writes the chosen item's value into the activity's port field.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPickerDialog;

/**
 * 选择Port后显示在port一栏
 */
final class PortSelectListener implements WheelPickerDialog.OnWheelSelectListener {
    final DynamicHostActivity activity;

    PortSelectListener(DynamicHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(WheelItemModel data) {
        // Only the value is shown; the item's key is not used here.
        activity.mTvPort.setText(data.getValue());
    }
}

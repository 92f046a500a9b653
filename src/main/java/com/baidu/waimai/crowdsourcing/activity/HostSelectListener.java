/*
 * Wheel picker handler that writes the chosen item's value into the activity's host field.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPickerDialog;

/**
 * 选择Host后显示在host一栏
 */
final class HostSelectListener implements WheelPickerDialog.OnWheelSelectListener {
    final DynamicHostActivity activity;

    HostSelectListener(DynamicHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(WheelItemModel data) {
        // Only the value is shown; the item's key is not used here.
        activity.mTvHost.setText(data.getValue());
    }
}

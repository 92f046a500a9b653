/*
 * Wheel selection handler for the health card's date type: copies the chosen item and its key and
 * value into the activity, marks a type as chosen, then writes the value into two text views and
 * reveals the date row.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPickerDialog;

/**
 * 健康证日期类型选择：记下类型，再显示该类型的日期一栏
 */
final class DateTypePickListener implements WheelPickerDialog.OnWheelSelectListener {
    final HealthIdentityActivity activity;

    DateTypePickListener(HealthIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(WheelItemModel data) {
        // The fields are set before the text, because the text watcher reads them.
        activity.selectedDateTypeItem = data;
        activity.dateTypeId = data.getKey();
        activity.dateType = data.getValue();
        activity.dateTypeChosen = true;
        activity.tvDateTypeLabel.setText(data.getValue());
        // The date row stays hidden until a type is picked; nothing here hides it again.
        activity.linDate.setVisibility(View.VISIBLE);
        activity.tvDateType.setText(data.getValue());
    }
}

package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.widge.DatePickerDialog;

/**
 * 健康证日期选择：记下日期并显示
 */
final class CardDatePickListener implements DatePickerDialog.OnDatePickListener {
    final HealthIdentityActivity activity;

    CardDatePickListener(HealthIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDatePicked(int year, int month, int day) {
        // The field is set before the text, because the text watcher reads it.
        activity.cardDate = year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
        activity.tvCardDate.setText(activity.cardDate);
    }
}

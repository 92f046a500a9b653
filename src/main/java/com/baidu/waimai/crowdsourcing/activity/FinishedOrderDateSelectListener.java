/*
 * Calendar selection handler that builds the activity's selectedDate from the year followed by a
 * two-digit month and a two-digit day, then closes the calendar dialog, shows the loading dialog
 * and reloads the order list with refresh set.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.util.Log;

import com.baidu.waimai.rider.base.widge.calendar.RiderCalendarAdapter;

final class FinishedOrderDateSelectListener implements RiderCalendarAdapter.DateSelectListener {
    final FinishedOrderActivity activity;

    FinishedOrderDateSelectListener(FinishedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(int year, int month, int day) {
        // 赋值用于查询的日期
        this.activity.selectedDate = String.valueOf(year);

        // Values under 10 get a leading zero: month 3 appends "03" and month 11 appends "11", and
        // day works the same way, so a four-digit year gives an eight-character string.
        if (month < 10) {
            this.activity.selectedDate = this.activity.selectedDate + "0" + month;
        } else {
            this.activity.selectedDate = this.activity.selectedDate + month;
        }

        if (day < 10) {
            this.activity.selectedDate += "0" + day;
        } else {
            this.activity.selectedDate += day;
        }

        Log.d("calendar", this.activity.selectedDate);

        this.activity.calendarDialog.dismiss();
        this.activity.showLoadingDialog();
        this.activity.pageLoader.setRefresh(true);
        this.activity.loadOrderList();
    }
}

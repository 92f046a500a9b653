package com.baidu.waimai.rider.base.widge.calendar;

import android.view.View;

/**
 * The month buttons of a RiderCalendarView: the previous button pages back, the next one forward.
 */
final class MonthSwitchClickListener implements View.OnClickListener {
    final RiderCalendarView calendarView;

    MonthSwitchClickListener(RiderCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View view) {
        if (view == calendarView.prevButton) {
            calendarView.setCurrentPage(calendarView.currentPage - 1);
        } else if (view == calendarView.nextButton) {
            calendarView.setCurrentPage(calendarView.currentPage + 1);
        }
    }
}

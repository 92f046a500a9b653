/*
 * Click handler that closes the calendar dialog if it exists and is showing, then moves to
 * MonthOverviewActivity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/** 月份总览的监听 */
final class FinishedOrderMonthListener implements View.OnClickListener {
    final FinishedOrderActivity activity;

    FinishedOrderMonthListener(FinishedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The null check lets this click work before the calendar dialog has ever been created.
        if (this.activity.calendarDialog != null
            && this.activity.calendarDialog.isShowing()) {
            this.activity.calendarDialog.dismiss();
        }

        this.activity.intentTo(MonthOverviewActivity.class);
    }
}

package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * Opens the calendar below the title on a tap on the date row; picking a date reloads the list.
 */
final class FinishedOrderClickListener implements View.OnClickListener {

    final FinishedOrderActivity activity;

    FinishedOrderClickListener(FinishedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.calendarDialog.showAsDropDown(activity.topPoint);
    }
}

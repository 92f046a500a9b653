/*
 * Confirms an upload from the log page: it closes the activity's confirm dialog, then hands the
 * selected day's name and the activity's upload listener to ModuleManager.downloadModules.
 */
package com.baidu.waimai.rider.base.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.helper.ModuleManager;

import java.util.ArrayList;
import java.util.List;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    ConfirmClickListener(UploadWoodyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        // The list stays empty when no day is selected, so the call below then gets an empty list.
        List<String> dayNames = new ArrayList<String>();
        if (activity.bookDay != null) {
            dayNames.add(activity.bookDay.name);
        }
        ModuleManager.downloadModules(dayNames, activity.uploadCallback);
    }

    final UploadWoodyActivity activity;
}

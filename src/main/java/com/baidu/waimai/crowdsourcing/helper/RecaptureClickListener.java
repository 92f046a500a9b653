/*
 * Recapture handler for PhotoUploadDialog that, when an activity is set, asks it to launch the
 * camera and logs operation_ticket_repeat. The dialog stays open.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.View;

final class RecaptureClickListener implements View.OnClickListener {

    final PhotoUploadDialog owner;

    RecaptureClickListener(PhotoUploadDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (this.owner.activity != null) {
            this.owner.activity.launchCamera();
            AnalyticsHelper.logEvent("operation_ticket_repeat");
        }
    }

}

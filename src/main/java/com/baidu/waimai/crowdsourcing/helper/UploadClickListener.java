/*
 * Upload handler for PhotoUploadDialog. Without a network it only shows a toast. Otherwise it
 * shows the progress overlay at 0% and disables and greys both buttons, so the user cannot upload
 * twice or recapture mid-upload. It then asks the activity to upload the image and logs
 * operation_ticket_upload.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.View;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class UploadClickListener implements View.OnClickListener {

    final PhotoUploadDialog owner;

    UploadClickListener(PhotoUploadDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (!RiderUtils.isNetworkAvailable()) {
            RiderUtils.showToastRes(R.string.no_network);
        } else {
            this.owner.progressLayout.setVisibility(View.VISIBLE);
            this.owner.progressText.setText(RiderUtils.applyAbsoluteSizeSpan("0%", RiderUtils.spToPx(15.0f), 1, 2));
            this.owner.recaptureButton.setEnabled(false);
            this.owner.uploadButton.setEnabled(false);
            this.owner.recaptureButton.setBackgroundColor(RiderUtils.getColorRes(R.color.color_999999));
            this.owner.uploadButton.setBackgroundColor(RiderUtils.getColorRes(R.color.color_999999));
            if (this.owner.activity != null) {
                this.owner.activity.uploadTicketImage();
            }
            // The event is logged even when no activity is set and nothing is uploaded.
            AnalyticsHelper.logEvent("operation_ticket_upload");
        }
    }
}

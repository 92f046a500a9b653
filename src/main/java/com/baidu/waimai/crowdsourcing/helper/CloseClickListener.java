/*
 * Close-icon handler for PhotoUploadDialog that dismisses the dialog and hides the progress
 * overlay. If the dialog has an activity, it also calls the static
 * OrderDetailActivity.cancelUpload().
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.View;

import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;

final class CloseClickListener implements View.OnClickListener {

    final PhotoUploadDialog owner;

    CloseClickListener(PhotoUploadDialog owner) {
        this.owner = owner;
    }

    /**
     * This reads dialog and progressLayout straight from the owner; both are set in showPhoto
     * before this listener is attached.
     */
    public void onClick(View v) {
        this.owner.dialog.dismiss();
        this.owner.progressLayout.setVisibility(View.INVISIBLE);
        if (this.owner.activity != null) {
            OrderDetailActivity.cancelUpload();
        }
    }

}

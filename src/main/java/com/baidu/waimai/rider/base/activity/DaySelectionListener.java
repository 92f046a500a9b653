package com.baidu.waimai.rider.base.activity;

import com.baidu.waimai.rider.base.widge.UploadWoodyView;

/**
 * Refreshes the upload page when another day is picked.
 */
final class DaySelectionListener implements UploadWoodyView.SelectionListener {
    final UploadWoodyActivity activity;

    DaySelectionListener(UploadWoodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected() {
        activity.refreshViews();
    }
}

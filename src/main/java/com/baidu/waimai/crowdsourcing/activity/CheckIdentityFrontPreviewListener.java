/*
 * Click handler that shows the drawable in mIvCard in an image dialog, but only when the
 * activity's idCardFile is non-null.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;

final class CheckIdentityFrontPreviewListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentityFrontPreviewListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks made before a file is set do nothing.
        if (activity.idCardFile != null) {
            DialogUtil2.showImageDialog(activity, activity.mIvCard.getDrawable()).show();
        }
    }
}

/*
 * Click handler that shows the drawable in mIvCardFront in an image dialog, but only after the
 * activity's idCardFrontFile is set.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;

final class CheckIdentityBackPreviewListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentityBackPreviewListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While that file is null, the click is ignored.
        if (activity.idCardFrontFile != null) {
            DialogUtil2.showImageDialog(activity, activity.mIvCardFront.getDrawable()).show();
        }
    }
}

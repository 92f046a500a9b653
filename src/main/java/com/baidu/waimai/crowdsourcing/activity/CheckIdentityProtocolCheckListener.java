/*
 * Click handler that flips the activity's protocolChecked flag and swaps the mIvProtocol image
 * between the unchecked and the red-checked drawable to match.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class CheckIdentityProtocolCheckListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentityProtocolCheckListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch changes both the icon and the flag, so the image stays in step with the flag
        // that other code can read.
        if (activity.protocolChecked) {
            activity.mIvProtocol.setImageDrawable(RiderUtils.getDrawableRes(R.drawable.com_circle_unchecked));
            activity.protocolChecked = false;
        } else {
            activity.mIvProtocol.setImageDrawable(RiderUtils.getDrawableRes(R.drawable.com_circle_red_checked));
            activity.protocolChecked = true;
        }
    }
}

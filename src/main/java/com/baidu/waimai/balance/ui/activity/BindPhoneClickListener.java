/*
 * Opens the SMS helper of BindPhoneActivity only when RiderUtils accepts phoneEdit as a valid
 * phone number; otherwise the click does nothing here.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class BindPhoneClickListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity bindPhoneActivity) {
        activity = bindPhoneActivity;
    }

    @Override
    public final void onClick(View v) {
        if (RiderUtils.isValidPhoneNumber(activity.phoneEdit)) {
            activity.smsHelper.show();
        }
    }
}

/*
 * Click handler that opens one fixed relative page path through RiderUtils.openStationPage, using
 * the identity-check activity as the context it opens from.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class CheckIdentityInsuranceListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentityInsuranceListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RiderUtils.openStationPage(activity, "/zhongbaoinsureprotocol.html");
    }
}

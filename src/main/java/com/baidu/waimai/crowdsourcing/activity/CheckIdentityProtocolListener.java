/*
 * Click handler that opens one fixed H5 page path, with a query parameter, through
 * RiderUtils.openH5Page from the identity-check activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class CheckIdentityProtocolListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentityProtocolListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RiderUtils.openH5Page(activity, "/zhongbaomanageprotocol?a=1");
    }
}

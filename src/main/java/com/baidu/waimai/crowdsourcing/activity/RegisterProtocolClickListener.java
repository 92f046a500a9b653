/*
 * Opens the user protocol page when the register form's protocol link is clicked, passing the
 * relative page path to RiderUtils.openStationPage with the activity as context.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.ui.widget.RegisterView;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class RegisterProtocolClickListener implements RegisterView.OnProtocolClickListener {
    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProtocolClick() {
        RiderUtils.openStationPage(this.activity, "/zhongbaouserprotocol.html");
    }
}

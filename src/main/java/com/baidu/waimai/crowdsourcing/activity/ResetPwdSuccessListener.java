/*
 * After a successful password reset, posts event code 5 on EventHub, shows the reset_psw_success
 * toast and finishes ResetPwdActivity. The event is posted and the string is read before finish is
 * called.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.ui.widget.ResetPwdView;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ResetPwdSuccessListener implements ResetPwdView.OnResetPwdSuccessListener {
    final ResetPwdActivity activity;

    ResetPwdSuccessListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public final void onResetPwdSuccess() {
        EventHub.getInstance();
        EventHub.postCode(5);
        RiderUtils.showToast(this.activity.getResources().getString(R.string.reset_psw_success));
        this.activity.finish();
    }
}

/*
 * On successful registration, shows the register_success string as a toast and finishes
 * RegisterActivity, returning the user to the screen beneath it.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.widget.RegisterView;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class RegisterSuccessListener implements RegisterView.OnRegisterSuccessListener {
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRegisterSuccess(PassAccount account) {
        RiderUtils.showToast(this.activity.getResources().getString(R.string.register_success));
        this.activity.finish();
    }
}

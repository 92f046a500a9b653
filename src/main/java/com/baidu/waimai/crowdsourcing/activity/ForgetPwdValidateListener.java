/*
 * Runs once the forgot-password view confirms an account. It opens AccountValidateActivity with
 * type 2, the phone number the view reported and the username read from its username field. It
 * then finishes this activity, so Back does not return to it.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;

import com.baidu.waimai.pass.ui.utils.PassUtil;
import com.baidu.waimai.pass.ui.widget.ForgetPwdView;

final class ForgetPwdValidateListener implements ForgetPwdView.OnValidateAccountSuccessListener {

    final ForgetPwdActivity activity;

    ForgetPwdValidateListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValidateAccountSuccess(String mobilePhone) {
        Intent intent = new Intent(activity, AccountValidateActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("phone", mobilePhone);
        intent.putExtra("account", PassUtil.getValue(activity.forgetPwdView.getEtUsername()));
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * Handles a weak-password login that comes with a phone: rather than opening the password change
 * directly, it opens AccountValidateActivity with the token and phone so the user validates by SMS
 * first.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;

import com.baidu.waimai.pass.ui.widget.NormalLoginView;

final class LoginWeakPwdWithPhoneListener implements NormalLoginView.OnWeakPwdWithPhoneListener {
    final LoginActivity hostActivity;

    LoginWeakPwdWithPhoneListener(LoginActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void onWeakPwd(String token, String phone, String message) {
        Intent intent = new Intent(hostActivity, AccountValidateActivity.class);
        intent.putExtra("weak_pass_token", token);
        intent.putExtra("phone", phone);
        intent.putExtra("type", 1);
        hostActivity.startActivity(intent);
    }
}

/*
 * Turns a successful SMS validation into a password change: it opens ModifyPwdActivity with the
 * token and verification code, then finishes the validation screen.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;

import com.baidu.waimai.pass.ui.widget.AccountValidateView;

final class AccountValidateSuccessListener implements AccountValidateView.OnValidateSimpleSmsSuccessListener {
    final AccountValidateActivity hostActivity;

    AccountValidateSuccessListener(AccountValidateActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void onValidateSimpleSmsSuccess(String token, String vcode) {
        Intent intent = new Intent(hostActivity, ModifyPwdActivity.class);
        intent.putExtra("weak_pass_token", token);
        intent.putExtra("vcode", vcode);
        // The source extra is the fixed string LoginActivity rather than this host's own tag.
        intent.putExtra("from", "LoginActivity");
        hostActivity.startActivity(intent);
        hostActivity.finish();
    }
}

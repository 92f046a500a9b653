/*
 * Handles a successful account validation by opening ResetPwdActivity with the returned token
 * under the key "token" and closing the validating activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;

import com.baidu.waimai.pass.ui.widget.AccountValidateView;

/**
 * 账号验证监听器<br>
 * 
 */
final class AccountValidateListener implements AccountValidateView.OnValidateResetSmsSuccessListener {
    final AccountValidateActivity activity;

    AccountValidateListener(AccountValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValidateResetSmsSuccess(String token) {
        // 跳转至重置密码页面
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        intent.putExtra("token", token);
        activity.startActivity(intent);
        // Finishing after starting the next page takes the validation screen off the back stack,
        // so going back from the reset page does not return here.
        activity.finish();
    }
}

/*
 * Reacts to a login rejected for a weak password: it shows the given message, then opens
 * ModifyPwdActivity with the weak-password token and the login screen's log tag as its source.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;

import com.baidu.waimai.pass.ui.widget.NormalLoginView;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class LoginWeakPwdListener implements NormalLoginView.OnWeakPwdListener {
    final LoginActivity hostActivity;

    LoginWeakPwdListener(LoginActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void onWeakPwd(String token, String message) {
        RiderUtils.showToast(message);
        Intent intent = new Intent(hostActivity, ModifyPwdActivity.class);
        intent.putExtra("weak_pass_token", token);
        intent.putExtra("from", hostActivity.getLogTag());
        hostActivity.intentTo(intent);
    }
}

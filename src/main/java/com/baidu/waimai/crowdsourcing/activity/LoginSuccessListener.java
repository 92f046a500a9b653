package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;

/**
 * Passes a normal login success to LoginActivity.saveUserNameAndLoadConfig. The account argument is not
 * used.
 */
final class LoginSuccessListener implements NormalLoginView.OnNormalLoginSuccessListener {
    final LoginActivity hostActivity;

    LoginSuccessListener(LoginActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void onNormalLoginSuccess(PassAccount account) {
        LoginActivity.saveUserNameAndLoadConfig(hostActivity);
    }
}

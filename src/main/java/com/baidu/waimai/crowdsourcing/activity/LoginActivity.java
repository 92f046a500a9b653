/*
 * Login screen built around a NormalLoginView. onCreate sets its forgot-password and register
 * targets, the version label and the remembered user name. It then attaches success and
 * weak-password listeners and runs an update check through runSafely. saveUserNameAndLoadConfig
 * saves the trimmed name that was entered and fetches the config. Bus events either clear the
 * password and captcha or close the page.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.normal_login_view)
    NormalLoginView mLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mLoginView.setForgetPwdActivity(ForgetPwdActivity.class);
        mLoginView.setRegisterActivity(RegisterActivity.class);
        mLoginView.setVersion("V " + RiderUtils.getAppVersionName());
        // Prefills the name last saved by saveUserNameAndLoadConfig.
        mLoginView.getEtUsername().setText(UserSession.getInstance().getLoginUserName());

        mLoginView.setOnNormalLoginSuccessListener(new LoginSuccessListener(this));
        mLoginView.setOnWeakPwdListener(new LoginWeakPwdListener(this));
        mLoginView.setOnWeakPwdWithPhoneListener(new LoginWeakPwdWithPhoneListener(this));

        RiderUtils.runSafely(new LoginCheckUpdateTask(this));
    }

    // Remembers the entered user name and requests the config.
    static void saveUserNameAndLoadConfig(LoginActivity activity) {
        UserSession.getInstance().saveLoginUserName(RiderUtils.getTrimmedEditText(activity.mLoginView.getEtUsername()));
        activity.getNetInterface().getConfig(new LoginConfigCallBack(activity));
    }

    @Override
    public void onEvent(final BusEvent event) {

        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // Code 27 clears the password and captcha text and loads a new captcha. The null check
            // covers events that arrive before the view is bound.
            case 27:
                if (mLoginView != null) {
                    mLoginView.getEtPassword().setText("");
                    mLoginView.getEtCaptcha().setText("");
                    mLoginView.refreshCaptcha();
                }
                break;
            // Code 1 closes the login page.
            case 1:
                doFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RiderUtils.finishContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the lifecycle on to the login view, which has its own resume and pause handling.
        mLoginView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLoginView.onPause();
    }

    @Override
    protected String getLogTag() {
        return "LoginActivity";
    }
}

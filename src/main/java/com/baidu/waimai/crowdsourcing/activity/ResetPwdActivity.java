/*
 * Shows a password reset view under a title bar with a back arrow. The view is given the "token"
 * extra from the launching intent, and a successful reset is reported to ResetPwdSuccessListener.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.widge.TitleView;
import com.baidu.waimai.pass.ui.widget.ResetPwdView;
import com.baidu.waimai.rider.base.BaseActivity;

public class ResetPwdActivity extends BaseActivity {

    private TitleView titleView;
    private ResetPwdView resetPwdView;
    private String token;
    @Override
    protected String getLogTag() {
        return "ResetPwdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_login);
        // If there is no intent or no extra, token stays null and is passed to setToken as is.
        if(null != getIntent()){
            token = getIntent().getStringExtra("token");
        }
        resetPwdView = (ResetPwdView) findViewById(R.id.reset_pwd_view);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle(getResources().getString(R.string.reset_psw));
        titleView.getLeftImage().setImageResource(R.drawable.icon_left_arrow);
        titleView.setLeftClickListener(mOnBackClickListener);
        resetPwdView.setToken(token);
        resetPwdView.setOnResetPwdSuccessListener(new ResetPwdSuccessListener(this));
    }
}

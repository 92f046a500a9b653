/*
 * Hosts the password-recovery widget under a titled header whose left arrow navigates back.
 * onCreate inflates the layout, finds both views by id, sets the title from resources, and
 * registers a listener that is told when the widget validates an account.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.widge.TitleView;
import com.baidu.waimai.pass.ui.widget.ForgetPwdView;
import com.baidu.waimai.rider.base.BaseActivity;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity {
    ForgetPwdView forgetPwdView;
    private TitleView titleView;

    @Override
    protected String getLogTag() {
        return "ForgetPwdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        forgetPwdView = (ForgetPwdView) findViewById(R.id.forget_pwd_view);
        titleView = (TitleView) findViewById(R.id.title_view);
        // The title text comes from the string resource, not from the widget.
        titleView.setTitle(getResources().getString(R.string.forget_psw));
        titleView.getLeftImage().setImageResource(R.drawable.icon_left_arrow);
        // Reuses the inherited back handler, so the arrow behaves like the base activity's back
        // action.
        titleView.setLeftClickListener(mOnBackClickListener);
        // The listener is created with this activity, so it can act on the screen after validation
        // succeeds.
        forgetPwdView.setOnValidateAccountSuccessListener(new ForgetPwdValidateListener(this));
    }
}

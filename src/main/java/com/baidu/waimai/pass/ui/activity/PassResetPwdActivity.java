/*
 * Reads a token from the launching intent under the TOKEN key and hands it to a ResetPwdView, then
 * finishes when the view reports a successful reset.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.ResetPwdView;

/**
 * 重置密码页面
 *
 */
public class PassResetPwdActivity extends Activity{

    public final static String TOKEN = "token";

    private ResetPwdView mResetPwdView;
    /**
     * Token taken from the intent extra; it stays null when the extra or the intent is absent, and
     * that null is then passed to the view unchanged.
     */
    private String mToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_reset_pwd);
        initData();
        initView();
        initAction();
    }

    private void initData() {
        if(getIntent()!=null){
            mToken=getIntent().getStringExtra(TOKEN);
        }
    }

    private void initAction() {
        mResetPwdView.setToken(mToken);
        mResetPwdView.setOnResetPwdSuccessListener(new ResetPwdView.OnResetPwdSuccessListener() {
            @Override
            public void onResetPwdSuccess() {
                finish();
            }
        });
    }

    private void initView() {
        mResetPwdView = (ResetPwdView)findViewById(R.id.reset_pwd_view);
    }


}

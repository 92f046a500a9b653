/*
 * Shows an SmsLoginView and finishes once it reports a successful SMS login, relaying onPause and
 * onResume to the view.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.SmsLoginView;

/**
 * 短信登录
 *
 */
public class PassSmsLoginActivity extends Activity{

    private SmsLoginView mSmsLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_sms_login);
        initView();
        // initAction depends on initView having already found the view by id.
        initAction();
    }

    private void initAction() {
        mSmsLoginView.setOnSmsLoginSuccessListener(new SmsLoginView.OnSmsLoginSuccessListener() {
            @Override
            public void onSmsLoginSuccess() {
                finish();
            }
        });
    }

    private void initView() {
        mSmsLoginView = (SmsLoginView)findViewById(R.id.sms_login_view);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle call is forwarded only after the framework's own handling has run.
        mSmsLoginView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSmsLoginView.onResume();
    }
}

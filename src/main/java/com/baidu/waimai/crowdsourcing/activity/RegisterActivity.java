/*
 * Hosts a RegisterView under a TitleView with a back arrow and sets the label and page path of the
 * user agreement link. Taps on the agreement and a successful registration go to listener classes
 * that receive this activity. The activity's onResume and onPause are forwarded to the view after
 * the superclass calls.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.widge.TitleView;
import com.baidu.waimai.pass.ui.widget.RegisterView;
import com.baidu.waimai.rider.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    private RegisterView registerView;
    private TitleView titleView;

    @Override
    protected String getLogTag() {
        return "RegisterActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registerView = (RegisterView) findViewById(R.id.register_view);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle(getResources().getString(R.string.register));
        titleView.getLeftImage().setImageResource(R.drawable.icon_left_arrow);
        titleView.setLeftClickListener(mOnBackClickListener);
        // The first argument is the link label and the second is the relative path of the
        // agreement page.
        registerView.setUserProtocol("《用户注册协议》", "/zhongbaouserprotocol.html");
        registerView.getIvProtocol().setImageResource(R.drawable.st_selected_radio);
        registerView.setOnProtocolClickListener(new RegisterProtocolClickListener(this));
        registerView.setOnRegisterSuccessListener(new RegisterSuccessListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is resumed after the base activity, and paused after it in onPause.
        registerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        registerView.onPause();
    }
}

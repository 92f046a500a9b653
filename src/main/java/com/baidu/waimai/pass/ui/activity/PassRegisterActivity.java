/*
 * Wraps a RegisterView and finishes once the view reports a successful registration; the
 * PassAccount it delivers is not used here. onPause and onResume are forwarded to the view after
 * the framework's own calls.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.RegisterView;

public class PassRegisterActivity extends Activity{
    private RegisterView mRegisterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_register);
        initView();
        // The listener is attached only after initView has bound mRegisterView; otherwise this
        // call would hit a null field.
        initAction();
    }

    private void initAction() {
        mRegisterView.setOnRegisterSuccessListener(new RegisterView.OnRegisterSuccessListener() {
            @Override
            public void onRegisterSuccess(PassAccount account) {
                finish();
            }
        });
    }

    private void initView() {
        mRegisterView = (RegisterView)findViewById(R.id.register_view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRegisterView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRegisterView.onResume();
    }
}

/*
 * Hosts a ModifyPhoneView from the wmpass_activity_modify_phone layout. The screen closes when the
 * view reports a successful phone change, or when it raises onWMussExpire, whose message is
 * ignored. The activity's onPause and onResume are relayed to the view so it follows the screen's
 * lifecycle.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.ModifyPhoneView;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;

public class PassModifyPhoneActivity extends Activity{
    private ModifyPhoneView mModifyPhoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_modify_phone);
        // initView must run before initAction, since the listeners are attached to the view it
        // looks up.
        initView();
        initAction();
    }

    private void initAction() {
        mModifyPhoneView.setOnModifyPhoneSuccessListener(new ModifyPhoneView.OnModifyPhoneSuccessListener() {
            @Override
            public void onModifyPhoneSuccess() {
                finish();
            }
        });
        mModifyPhoneView.setOnWMussExpireListener(new NormalLoginView.OnWMussExpireListener() {
            @Override
            public void onWMussExpire(String msg) {
                finish();
            }
        });
    }

    private void initView() {
        mModifyPhoneView = (ModifyPhoneView)findViewById(R.id.modify_phone_view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mModifyPhoneView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mModifyPhoneView.onResume();
    }
}

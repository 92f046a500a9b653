/*
 * Shows a ModifyPwdView and passes it an optional token read from the launching intent under the
 * WEAK_PASS_TOKEN key. The screen finishes on a successful password change or when the view raises
 * onWMussExpire.
 */
package com.baidu.waimai.pass.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.widget.ModifyPwdView;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;

/**
 * 修改密码
 */
public class PassModifyPwdActivity extends Activity{

    /**
     * Intent extra key that callers use to hand the token to this screen; a missing extra forwards
     * null to the view.
     */
    public static final String WEAK_PASS_TOKEN="weak_pass_token";
    private ModifyPwdView mModifyPwdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_modify_pwd);
        initView();
        // initdata comes after initView because setWeakPassToken writes straight into the view and
        // would fail on a still-null field.
        initdata();
        initAction();
    }

    private void initAction() {
        mModifyPwdView.setOnWMussExpireListener(new NormalLoginView.OnWMussExpireListener() {
            @Override
            public void onWMussExpire(String msg) {
                finish();
            }
        });
        mModifyPwdView.setOnModifyPwdSuccessListener(new ModifyPwdView.OnModifyPwdSuccessListener() {
            @Override
            public void onModifyPasswordSuccess() {
                finish();
            }
        });
    }

    private void initdata() {
        if(getIntent()!=null){
            setWeakPassToken(getIntent().getStringExtra(WEAK_PASS_TOKEN));
        }
    }

    private void initView() {
        mModifyPwdView=(ModifyPwdView)findViewById(R.id.modify_pwd_view);
    }

   public void setWeakPassToken(String token){
        mModifyPwdView.setWeakPassToken(token);
    }

}

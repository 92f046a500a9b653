/*
 * Change-password screen. Its ModifyPwdView is built in code with 20 dp padding on every side and
 * set as the content. The intent supplies the origin page, a weak-password token and a
 * verification code. Listeners handle an expired session and a successful change. isFromLogin
 * reports whether the "from" extra equals "LoginActivity".
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import com.baidu.waimai.pass.ui.widget.ModifyPwdView;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseTitleActivity {
    private ModifyPwdView modifyPwdView;
    String fromPage;

    static boolean isFromLogin(ModifyPwdActivity activity) {
        return !RiderUtils.isEmptyText(activity.fromPage) && "LoginActivity".equals(activity.fromPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modifyPwdView = new ModifyPwdView(this);
        modifyPwdView.setPadding(RiderUtils.dpToPx(20.0F), RiderUtils.dpToPx(20.0F), RiderUtils.dpToPx(20.0F), RiderUtils.dpToPx(20.0F));
        initContentView(modifyPwdView);
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("from");
            // These extras are passed on even when null, because the intent only has to be
            // non-null.
            modifyPwdView.setWeakPassToken(getIntent().getStringExtra("weak_pass_token"));
            modifyPwdView.setVCode(getIntent().getStringExtra("vcode"));
        }

        modifyPwdView.setOnWMussExpireListener(new WMussExpireListener(this));
        modifyPwdView.setOnModifyPwdSuccessListener(new ModifyPwdSuccessListener(this));
    }

    @Override
    protected String getLogTag() {
        return "ModifyPwdActivity";
    }

    @Override
    protected String getTitleName() {
        return "修改密码";
    }
}

/*
 * First step of binding or rebinding a phone: the user enters an ID-card number, which is checked
 * locally and then sent to validateinfo with a user key. The login config and the HAD_BIND flag
 * come from the launching intent. startModifyBindPhone carries them, the trimmed ID number and the
 * check token to ModifyBindPhoneActivity, then finishes this screen.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.pass.ui.widget.QuickDelEditView;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class ValidateIdCardActivity extends BaseTitleActivity {


    @Bind(R.id.et_id_card)
    QuickDelEditView mEtIdCard;
    @Bind(R.id.iv_progress)
    ImageView mIvProgress;
    LoginConfigModel loginConfig;
    boolean hadBind;

    static void startModifyBindPhone(ValidateIdCardActivity activity, ValidateResultModel model) {
        Intent intent = new Intent(activity, ModifyBindPhoneActivity.class);
        intent.putExtra("id_card", RiderUtils.getTrimmedEditText(activity.mEtIdCard));
        intent.putExtra("user_info", RiderUtils.toJson(activity.loginConfig));
        // A null result model sends an empty token rather than skipping the next step.
        intent.putExtra("token", model != null ? model.getCheckToken() : "");
        intent.putExtra("HAD_BIND", activity.hadBind);
        activity.intentTo(intent);
        activity.doFinish();
    }

    @Override
    protected String getLogTag() {
        return "ValidateIdCardActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_validate_id_card);
        // Both extras are optional: without user_info loginConfig stays null, and HAD_BIND
        // defaults to false.
        if (getIntent() != null) {
            String user_info_str = getIntent().getStringExtra("user_info");
            if (!RiderUtils.isEmptyText(user_info_str)) {
                loginConfig = (LoginConfigModel) RiderUtils.fromJson(user_info_str, LoginConfigModel.class);
            }
            hadBind = getIntent().getBooleanExtra("HAD_BIND", false);

        }
        mIvProgress.setImageResource(R.drawable.validate_progress_step_one);
        // The title depends on hadBind, which is only known after reading the intent; getTitleName
        // returns an empty string.
        getTitleView().setTitle(hadBind ? "换绑手机号(1/2)" : "绑定手机号(1/2)");
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @OnClick({R.id.btn_validate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                if (RiderUtils.isEditTextEmpty(mEtIdCard)) {
                    RiderUtils.showToast("请输入身份证号");
                    return;
                }
                String idCard = RiderUtils.getTrimmedEditText(mEtIdCard);
                // Length is counted after trimming. Example: a 14-character entry is refused,
                // while 15 or 18 characters pass.
                if (RiderUtils.isEmptyText(idCard) || idCard.length() < 15) {
                    RiderUtils.showToast("身份证号不能少于15位");
                    return;
                }
                String userKey = UserSession.getInstance().getUserKey();
                // Without a session key, one is built from a fixed prefix plus the login config's
                // key; with neither available, userKey stays empty.
                if (RiderUtils.isEmptyText(userKey) && loginConfig != null) {
                    userKey = "BASE_KEY_PLACEHOLDER" + loginConfig.getKey();
                }
                // Only input that passes both checks reaches the loading dialog and the request.
                showLoadingDialog();
                getNetInterface().validateinfo(idCard, "", "", "1", userKey, new ValidateIdCardCallBack(this, this));
                break;
        }
    }
}

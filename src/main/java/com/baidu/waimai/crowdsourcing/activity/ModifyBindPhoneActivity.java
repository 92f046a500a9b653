/*
 * Second step of binding or changing the rider's phone number. onCreate reads the intent extras: a
 * JSON login config, an id card, a token and the HAD_BIND flag. It sets the step image and title
 * and wires the send-SMS and submit buttons plus a CaptchaDialog result listener. requestSmsCode
 * and bindPhone2 build the sign the same way: the session user key, or a fixed prefix plus the
 * config key when the session key is empty. Both then show a loading dialog and call the network
 * layer with callbacks that hold this activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.ui.widget.ModifyPhoneView;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.CaptchaDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.LoginConfigModel;

/**
 * 改绑手机号
 */
public class ModifyBindPhoneActivity extends BaseTitleActivity {
    @Bind(R.id.modify_phone_view)
    ModifyPhoneView mModifyPhoneView;
    @Bind(R.id.iv_progress)
    ImageView mIvProgress;

    CaptchaDialog smsHelper;

    //用于获取短信的用户
    private LoginConfigModel loginConfig;
    private String idCard;
    private String token;
    boolean hadBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_modify_bind_phone);
        if (getIntent() != null) {
            String loginConfigStr = getIntent().getStringExtra("user_info");
            if (!RiderUtils.isEmptyText(loginConfigStr)) {
                // Stays null when the extra is missing or empty; the sign fallback then does not
                // apply and the session key is used as it is.
                loginConfig = (LoginConfigModel) RiderUtils.fromJson(loginConfigStr, LoginConfigModel.class);
            }
            idCard = getIntent().getStringExtra("id_card");
            token = getIntent().getStringExtra("token");
            hadBind = getIntent().getBooleanExtra("HAD_BIND", false);
        }
        mIvProgress.setImageResource(R.drawable.validate_progress_step_two);
        // hadBind picks the change-phone title over the bind-phone title.
        getTitleView().setTitle(hadBind ? "换绑手机号(2/2)" : "绑定手机号(2/2)");

        mModifyPhoneView.getBtnSendSms().setOnClickListener(new SendSmsClickListener(this));

        mModifyPhoneView.getBtnModifyPhone().setOnClickListener(new ModifyPhoneSubmitClickListener(this));

        smsHelper = new CaptchaDialog(this);

        smsHelper.setResultListener(new ModifyPhoneInputListener(this));
    }

    /**
     * Disables the send button and posts EnableSendSmsRunnable to run after 10 000 ms. The request
     * sends the entered phone first, then the type and phoneNumber arguments.
     */
    protected final void requestSmsCode(String type, String phoneNumber) {
        String sign = UserSession.getInstance().getUserKey();
        if (RiderUtils.isEmptyText(sign) && (loginConfig != null)) {
            sign = "SIGN_SALT_PLACEHOLDER" + loginConfig.getKey();
        }
        showLoadingDialog();

        getHandler().postDelayed(new EnableSendSmsRunnable(this), 10000);
        mModifyPhoneView.getBtnSendSms().setEnabled(false);
        getNetInterface().getSmsCode(RiderUtils.getTrimmedEditText(mModifyPhoneView.getEtPhone()), type, phoneNumber, sign, new SmsCodeCallBack(this, this));
    }

    /**
     * Checks in order: an empty phone gives a toast; an invalid phone returns with no toast here;
     * an empty SMS code gives a toast. Only when all three pass is the code, phone, idCard and
     * token submitted.
     */
    protected final void bindPhone2() {
        if (RiderUtils.isEmptyText(RiderUtils.getTrimmedEditText(mModifyPhoneView.getEtPhone()))) {
            RiderUtils.showToast("请输入手机号");
        } else if (!RiderUtils.isValidPhoneNumber(mModifyPhoneView.getEtPhone())) {
            return;
        } else if (RiderUtils.isEditTextEmpty(mModifyPhoneView.getEtSmsCode())) {
            RiderUtils.showToast("请输入短信验证码");
        } else {
            String sign = UserSession.getInstance().getUserKey();
            if (RiderUtils.isEmptyText(sign) && (loginConfig != null)) {
                sign = "SIGN_SALT_PLACEHOLDER" + loginConfig.getKey();
            }
            showLoadingDialog();
            getNetInterface().bindPhone(RiderUtils.getTrimmedEditText(mModifyPhoneView.getEtSmsCode()),
                    RiderUtils.getTrimmedEditText(mModifyPhoneView.getEtPhone()), idCard, token, sign, new BindPhoneCallBack(this, this));
        }
    }

    @Override
    protected String getLogTag() {
        return "ModifyBindPhoneActivity";
    }

    @Override
    protected String getTitleName() {
        // The visible title is set with setTitle in onCreate instead.
        return "";
    }

    @Override
    public void onPause() {
        // The null guard keeps onPause from failing when the view was never bound.
        if (mModifyPhoneView != null) {
            mModifyPhoneView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mModifyPhoneView != null) {
            mModifyPhoneView.onResume();
        }
    }
}

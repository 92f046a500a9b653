/*
 * Second step of binding a phone number: the user enters a phone number and the SMS code sent to
 * it. token and id_card from the intent are sent unchanged with bindPhone. The SMS button and the
 * tv_confirm label get click listeners, and a CaptchaDialog reports its result to
 * BindPhoneVerifyListener. sendSmsCode disables the button, schedules a 10-second timeout runnable
 * and requests the code, while submit validates the fields before binding.
 */
package com.baidu.waimai.balance.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.pass.ui.widget.CountDownButton;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.CaptchaDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

public class BindPhoneActivity extends BaseTitleActivity {

    /**
     * Both stay null when the intent lacks them and are forwarded as they are.
     */
    private String token;
    private String idCard;

    QuickDelEditView phoneEdit;
    private QuickDelEditView smsCodeEdit;
    CountDownButton smsButton;
    private TextView skipLabel;

    CaptchaDialog smsHelper;

    protected String getLogTag() {
        return "BindPhoneActivity";
    }

    protected String getTitleName() {
        return "绑定手机号(2/2)";
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(BalanceResIds.LayoutIds.activity_bind_phone);
        phoneEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_phone);
        smsCodeEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_sms_code);
        smsButton = (CountDownButton) $(BalanceResIds.ViewIds.btn_sms_code);
        skipLabel = (TextView) $(BalanceResIds.ViewIds.tv_confirm);
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            idCard = getIntent().getStringExtra("id_card");
        }

        smsButton.setOnClickListener(new BindPhoneClickListener(this));
        skipLabel.setOnClickListener(new SkipClickListener(this));

        smsHelper = new CaptchaDialog(this);
        smsHelper.setResultListener(new BindPhoneVerifyListener(this));
    }

    protected final void submit() {
        // The empty check uses the trimmed phone. When isValidPhoneNumber fails, this method shows
        // no toast of its own and sends nothing.
        if (RiderUtils.isEmptyText(RiderUtils.getTrimmedEditText(phoneEdit))) {
            RiderUtils.showToast("请输入手机号");
        } else {
            if (RiderUtils.isValidPhoneNumber(phoneEdit)) {
                if (RiderUtils.isEditTextEmpty(smsCodeEdit)) {
                    RiderUtils.showToast("请输入短信验证码");
                } else {
                    this.showLoadingDialog();
                    getNetInterface().bindPhone(RiderUtils.getTrimmedEditText(smsCodeEdit),
                            RiderUtils.getTrimmedEditText(phoneEdit), idCard, token,
                            new BindPhoneResultCallBack(this, this));
                }
            }
        }
    }

    protected final void sendSmsCode(String codeWidget, String dialogId) {
        // The 10000 ms timeout is posted before the button is disabled and the request starts. The
        // code is sent to the trimmed phone with the captcha values.
        getHandler().postDelayed(new SmsTimeoutRunnable(this), 10000);
        smsButton.setEnabled(false);
        this.showLoadingDialog();
        getNetInterface().getSmsCode(RiderUtils.getTrimmedEditText(phoneEdit), codeWidget, dialogId, new BindPhoneSmsCallBack(this, this));
    }

    @Override
    public void onPause() {
        // Stops the countdown before pausing and resumes it after super.onResume.
        if (smsButton != null) {
            smsButton.stopCountDown();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (smsButton != null) {
            smsButton.resumeCountDown();
        }
    }

}

/*
 * Second step of setting or resetting the withdrawal password, gated by an SMS code. The id card,
 * token and purpose come from the intent, and purpose chooses the set or reset title. The
 * send-code button, submit button and CaptchaDialog results go to separate listener classes that
 * receive this activity. The static helpers share state only through these fields: requestSmsCode
 * asks for a code with the captcha result, validateSmsCode checks the typed code,
 * showPasswordDialog collects a new password and resetPwd submits it with the same code. The
 * send-button countdown stops in onPause and resumes in onResume.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.pass.ui.widget.CountDownButton;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.CaptchaDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

/**
 * 短信验证
 */
public class ResetPwdActivity extends BaseTitleActivity {

    Activity activity;

    private TextView smsHintView;
    QuickDelEditView inputEdit;
    CountDownButton countDownButton;
    private TextView submitView;

    String idCard;
    String token;
    PaymentPasswordDialog tipDialog;
    private String purpose;

    /**
     * Sends purpose code "1" with an empty password. UnbindingValidateActivity calls the same
     * endpoint with "2", an empty id card and its stored password.
     */
    static void requestSmsCode(ResetPwdActivity activity, String verifyId, String verifyCode) {
        activity.showLoadingDialog();
        activity.getNetInterface()
                .getBalanceSmsCodeForUnbindAndResetPwd(activity.idCard, activity.token, "1", "", verifyId, verifyCode,
                new ResetPwdSmsCallBack(activity, activity.activity));
    }

    /**
     * True only when the for_what extra equals first_set_pwd; a null or any other value gives the
     * reset title.
     */
    final boolean isFirstSetPwd() {
        return !RiderUtils.isEmptyText(purpose) && "first_set_pwd".equals(purpose);
    }

    /**
     * The SMS code is read from the input field when this runs, so it must still hold the code
     * that was validated.
     */
    static void resetPwd(ResetPwdActivity activity, String password) {
        String smsCode = activity.inputEdit.getText().toString();
        activity.getNetInterface().resetBalancePwd(password, activity.token, activity.idCard, smsCode,
                new ResetPwdResultCallBack(activity, activity));
    }

    static void validateSmsCode(ResetPwdActivity activity) {
        activity.showLoadingDialog();
        activity.getNetInterface()
                .validateSmsCodeForResetPwd(activity.idCard, activity.inputEdit.getText().toString(), activity.token,
                new ResetPwdValidateCallBack(activity, activity.activity));
    }

    // 弹出设置新密码的对话框，首次使用时创建
    static void showPasswordDialog(ResetPwdActivity activity) {
        // Built and given its listener once, then reused, so later calls only show it again.
        if (activity.tipDialog == null) {
            activity.tipDialog = new PaymentPasswordDialog(activity.activity)
                    .setRuleTip("密码为6位数字，不可设置6位连续数字或重复数字，不可与原密码、生日相同");
            activity.tipDialog.setOnPasswordSetListener(new ResetPwdFieldListener(activity));
        }
        activity.tipDialog.show();
    }

    @Override
    protected String getLogTag() {
        return "ResetPwdActivity";
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        initContentView(BalanceResIds.LayoutIds.activityResetPwd);

        Intent intent = getIntent();
        if (intent != null) {
            idCard = intent.getStringExtra("id_card");
            token = intent.getStringExtra("token");
            purpose = getIntent().getStringExtra("for_what");
        }

        smsHintView = (TextView) $(BalanceResIds.ViewIds.smsHint);
        inputEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.smsCodeEdit);
        countDownButton = (CountDownButton) $(BalanceResIds.ViewIds.sendCodeButton);
        submitView = (TextView)$(BalanceResIds.ViewIds.submitButton);

        // A null bound phone would be appended as the text null.
        smsHintView.setText(new StringBuilder()
                .append("验证码将发送到绑定手机号")
                .append(UserSession.getInstance().getBindPhone2())
                .toString());

        countDownButton.setOnClickListener(new ResetPwdSendCodeClickListener(this));

        submitView.setOnClickListener(new ResetPwdSubmitClickListener(this));

        smsHelper = new CaptchaDialog(this);
        smsHelper.setResultListener(new ResetPwdVerifyListener(this));

        // Relies on purpose having been read from the intent earlier in onCreate.
        if (isFirstSetPwd()) {
            getTitleView().setTitle("设置提现密码(2/2)");
        } else {
            getTitleView().setTitle("重置提现密码(2/2)");
        }
    }

    CaptchaDialog smsHelper;

    @Override
    public void onPause() {
        // Stopped before super.onPause and resumed after super.onResume, so the countdown runs
        // only while the screen is visible.
        if (countDownButton != null) {
            countDownButton.stopCountDown();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownButton != null) {
            countDownButton.resumeCountDown();
        }
    }
}

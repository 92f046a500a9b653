/*
 * SMS check before unbinding the bank card. The token and payment password arrive as intent
 * extras. The activity is its own click listener and tells the send-code and submit buttons apart
 * by view id. The captcha result goes to UnbindingSmsListener and the unbind confirmation to
 * UnbindingBackListener, both given this activity. The static helpers request a code, unbind the
 * card, or reload balance info. The countdown pauses and resumes with the activity.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.pass.ui.widget.CountDownButton;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.CaptchaDialog;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

/**
 * 解绑银行卡前的短信验证
 */
public class UnbindingValidateActivity extends BaseTitleActivity implements View.OnClickListener {

    private Context context;
    private TextView hintView;
    QuickDelEditView codeEdit;
    CountDownButton countDownButton;
    CaptchaDialog smsHelper;
    private TextView confirmView;
    String token;
    String password;

    static void unbindBankCard(UnbindingValidateActivity activity) {
        // The code is read from codeEdit when this runs, not when submit was tapped.
        activity.showLoadingDialog();
        activity.getNetInterface()
                .unBindBankCard(activity.token, activity.codeEdit.getText().toString(),
                new UnbindingCallBack(activity, activity));
    }

    static void requestSmsCode(UnbindingValidateActivity activity, String verifyId, String verifyCode) {
        activity.showLoadingDialog();
        // Sends an empty id card, purpose code "2" and the password from the intent, where
        // ResetPwdActivity sends its id card, "1" and an empty password.
        activity.getNetInterface()
                .getBalanceSmsCodeForUnbindAndResetPwd("", activity.token, "2", activity.password, verifyId, verifyCode,
                new UnbindingSmsCallBack(activity, activity));
    }

    /**
     * Requests balance info again; BalanceInfoCallBack2 handles the reply.
     */
    static void refreshBalanceInfo(UnbindingValidateActivity activity) {
        activity.getNetInterface().getBalanceInfo(new BalanceInfoCallBack2(activity, activity));
    }

    @Override
    protected String getLogTag() {
        return "UnbindingValidateActivity";
    }

    @Override
    protected String getTitleName() {
        return "解除绑定银行卡";
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new UnbindLeftClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // Uses the layout of UnbindBankCardActivity, so the smsHint id looked up below must also
        // exist in that layout.
        initContentView(BalanceResIds.LayoutIds.activityUnbindBankCard);

        Intent intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra("token");
            password = intent.getStringExtra("password");
        }

        hintView = (TextView) $(BalanceResIds.ViewIds.smsHint);
        codeEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.smsCodeEdit);
        countDownButton = (CountDownButton) $(BalanceResIds.ViewIds.sendCodeButton);
        confirmView = (TextView) $(BalanceResIds.ViewIds.submitButton);

        countDownButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // A null bound phone would be appended as the text null.
        hintView.setText("验证码将发送到绑定手机号" + UserSession.getInstance().getBindPhone2());

        smsHelper = new CaptchaDialog(this);
        smsHelper.setResultListener(new UnbindingSmsListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on any other view matches neither branch and does nothing.
        if (id == BalanceResIds.ViewIds.sendCodeButton) {
            smsHelper.show();
        } else if (id == BalanceResIds.ViewIds.submitButton) {
            // An empty code only shows a toast; a non-empty code still needs the user to accept
            // the cancel dialog before anything is sent.
            boolean empty = RiderUtils.isEditTextEmpty(codeEdit);
            if (empty) {
                RiderUtils.showToast("请输入短信验证码");
            } else {
                DialogUtil2.showCancelDialog(context, "解绑银行卡后，您将无法从余额账户中提现，确定要解绑吗?", "解绑", new UnbindingBackListener(this));
            }
        }
    }

    @Override
    public void onPause() {
        // The countdown is stopped while paused and resumed after super.onResume, matching the
        // other SMS screens.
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

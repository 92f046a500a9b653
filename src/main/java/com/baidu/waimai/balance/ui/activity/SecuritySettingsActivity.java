/*
 * Security screen that shows the rider's real name, the phone from the pass session and the bound
 * bank card. It offers entries for login password, payment password change, binding, unbinding and
 * bank management, each handled by its own listener class. The bank views switch between two
 * states: first from intent extras in onCreate, then from UserSession balance info on every
 * onResume. The password change runs through static helpers that share state only through the
 * fields oldPwd, validatedPwd, secondPwd and newPwd, so listener and callback classes can drive it
 * step by step; modifyPwd sends the stored values at the end.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.password.PasswordDialog;
import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;

/**
 * 账户管理
 */
public class SecuritySettingsActivity extends BaseTitleActivity {

    Activity activity;

    private TextView accountView;
    private TextView phoneView;
    private TextView bankNameView;
    private TextView bankCardView;
    private TextView loginPwdView;
    private TextView modifyPwdView;
    private TextView unbindView;
    private TextView bankMgmtView;
    private TextView bindBankView;

    private String accountName;
    private String phone;
    private String bankCardNo;
    private String bankName;
    private boolean hasBound;

    /**
     * Both dialogs are created lazily on first show, get their listener once, and are then reused.
     */
    PasswordDialog passwordInputDialog;
    PaymentPasswordDialog passwordRuleDialog;

    /**
     * These hold values between asynchronous steps: validateOldPwd sets oldPwd,
     * showPasswordInputDialog sets validatedPwd, validateSecondPwd sets secondPwd, and modifyPwd
     * reads oldPwd and newPwd.
     */
    String newPwd;
    String oldPwd;
    String secondPwd;
    String validatedPwd;

    static void showPasswordInputDialog(SecuritySettingsActivity activity, String validatedPwd) {
        activity.validatedPwd = validatedPwd;
        if (activity.passwordInputDialog == null) {
            activity.passwordInputDialog = new PasswordDialog(activity.activity);
            activity.passwordInputDialog.setOnPasswordListener(new SecuritySettingsInputListener(activity));
        }
        activity.passwordInputDialog.show();
    }

    static void validateOldPwd(SecuritySettingsActivity activity, String password) {
        activity.oldPwd = password;
        // Passes the literal "1" as the second argument, where validateSecondPwd passes the stored
        // validatedPwd.
        activity.getNetInterface().validatePwd(password, "1", new ValidateCallBack(activity, activity.activity));
    }

    static void validateSecondPwd(SecuritySettingsActivity activity, String password) {
        activity.secondPwd = password;
        activity.getNetInterface().validatePwd(password, activity.validatedPwd,
                new SecuritySettingsValidateCallBack(activity, activity.activity));
    }

    // 弹出设置新密码的对话框，首次使用时创建
    static void showPasswordRuleDialog(SecuritySettingsActivity activity) {
        if (activity.passwordRuleDialog == null) {
            activity.passwordRuleDialog = new PaymentPasswordDialog(activity.activity)
                    .setRuleTip("密码为6位数字，不可设置6位连续数字或重复数字，不可与原密码、生日相同");
            activity.passwordRuleDialog.setOnPasswordSetListener(new SecuritySettingsInputListener2(activity));
        }
        activity.passwordRuleDialog.show();
    }

    static void modifyPwd(SecuritySettingsActivity activity, String password) {
        // The given password goes first, followed by the stored oldPwd and newPwd, so those fields
        // must already be filled by earlier steps.
        activity.getNetInterface().modifyBalancePwd(password, activity.oldPwd, activity.newPwd,
                new SecuritySettingsChangePwdCallBack(activity, activity.activity));
    }

    @Override
    protected String getLogTag() {
        return "SecuritySettingsActivity";
    }

    @Override
    protected String getTitleName() {
        return "安全设置";
    }

    /**
     * Hides the card name, card number, unbind and bank management views and shows only the bind
     * entry; showBoundState is its inverse and also writes the card texts.
     */
    private void showUnboundState() {
        bankNameView.setVisibility(View.GONE);
        bankCardView.setVisibility(View.GONE);
        bindBankView.setVisibility(View.VISIBLE);
        unbindView.setVisibility(View.GONE);
        bankMgmtView.setVisibility(View.GONE);
    }

    private void showBoundState() {
        bankCardView.setText(bankCardNo);
        bankNameView.setText(bankName);
        bankNameView.setVisibility(View.VISIBLE);
        bankCardView.setVisibility(View.VISIBLE);
        bindBankView.setVisibility(View.GONE);
        unbindView.setVisibility(View.VISIBLE);
        bankMgmtView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        initContentView(BalanceResIds.LayoutIds.activitySecuritySettings);

        accountName = UserSession.getInstance().getRealName2();
        // When there is no pass session, phone stays null.
        if (PassManager.getInstance().getSession() != null) {
            phone = PassManager.getInstance().getSession().getPhone();
        }

        if (getIntent() != null) {
            bankCardNo = getIntent().getStringExtra("no");
            bankName = getIntent().getStringExtra("name");
            // has_bind defaults to false, so a missing extra shows the unbound state.
            hasBound = getIntent().getBooleanExtra("has_bind", false);
        }


        accountView = (TextView) $(BalanceResIds.ViewIds.account);
        phoneView = (TextView) $(BalanceResIds.ViewIds.phone);
        bankNameView = (TextView) $(BalanceResIds.ViewIds.bankName);
        bankCardView = (TextView) $(BalanceResIds.ViewIds.bankCard);
        loginPwdView = (TextView) $(BalanceResIds.ViewIds.loginPwd);
        modifyPwdView = (TextView) $(BalanceResIds.ViewIds.modifyPwd);
        unbindView = (TextView) $(BalanceResIds.ViewIds.unbindBank);
        bankMgmtView = (TextView) $(BalanceResIds.ViewIds.bankMgmt);
        bindBankView = (TextView) $(BalanceResIds.ViewIds.bindBank);


        accountView.setText(accountName);
        phoneView.setText(phone);

        // This state is only provisional: onResume runs after onCreate and replaces it from
        // UserSession.
        if (hasBound) {
            showBoundState();
        } else {
            showUnboundState();
        }

        loginPwdView.setOnClickListener(new SecuritySettingsType1ClickListener(this));

        modifyPwdView.setOnClickListener(new SecuritySettingsIdCardClickListener(this));

        unbindView.setOnClickListener(new SecuritySettingsType4ClickListener(this));

        bankMgmtView.setOnClickListener(new SecuritySettingsType3ClickListener(this));

        bindBankView.setOnClickListener(new SecuritySettingsType2ClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1003 with RESULT_OK shows the dialog asking to check the card details;
        // other results are ignored here.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            DialogUtil2.showCancelableConfirmDialog(activity,
                    "如果遇到交易失败的情况请核对绑卡信息，如未解决请提交反馈",
                    new SecuritySettingsDialogListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Missing balance info counts as no bound card, which gives the unbound state.
        BalanceInfoModel balanceInfo = UserSession.getInstance().getBalanceInfo();
        String bankNoStr = null;
        String bankNameStr = null;
        boolean hasBankCard = false;
        if (balanceInfo != null) {
            bankNameStr = balanceInfo.getBankName();
            bankNoStr = balanceInfo.getBankCard();
            hasBankCard = balanceInfo.hasBindBankCard();
        }

        if (hasBankCard) {
            showBoundState();
            // These overwrite the texts showBoundState just wrote from the intent extras, so the
            // session values win.
            bankNameView.setText(bankNameStr);
            bankCardView.setText(bankNoStr);
        } else {
            showUnboundState();
        }
    }
}

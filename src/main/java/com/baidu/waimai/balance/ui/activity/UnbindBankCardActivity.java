/*
 * Screen titled for unbinding a bank card. It inflates its layout and looks up the tip, SMS code
 * input, send-code countdown button and confirm views, without attaching listeners in this class.
 * After onCreate its only behaviour is stopping the countdown in onPause and resuming it in
 * onResume.
 */
package com.baidu.waimai.balance.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.pass.ui.widget.CountDownButton;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

public class UnbindBankCardActivity extends BaseTitleActivity {

    private TextView tipView;
    private QuickDelEditView inputEdit;
    private CountDownButton countDownButton;
    private TextView confirmView;

    @Override
    protected String getLogTag() {
        return "UnbindBankCardActivity";
    }

    @Override
    protected String getTitleName() {
        return "解除绑定银行卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(BalanceResIds.LayoutIds.activityUnbindBankCard);

        tipView = (TextView) $(BalanceResIds.ViewIds.tip);
        inputEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.smsCodeEdit);
        countDownButton = (CountDownButton) $(BalanceResIds.ViewIds.sendCodeButton);
        confirmView = (TextView) $(BalanceResIds.ViewIds.submitButton);
    }

    @Override
    public void onPause() {
        // The countdown stops before super.onPause and resumes only after super.onResume, covering
        // exactly the time the screen is visible.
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

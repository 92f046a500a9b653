/*
 * Asks the user for an ID card number before the phone-binding or password steps. The "from" and
 * "for_what" extras read in onCreate pick the title and hint, and validateIdCard checks the input
 * before sending it with a ValidateResultCallBack.
 */
package com.baidu.waimai.balance.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

public class ValidateIdCardActivity extends BaseTitleActivity {

    /**
     * Holds the "for_what" extra; "first_set_pwd" selects the title for setting a withdrawal
     * password for the first time.
     */
    String forWhat;
    QuickDelEditView idCardInput;
    private TextView submitButton;
    private String fromPage;
    private TextView hintText;

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected String getLogTag() {
        return "ValidateIdCardActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(BalanceResIds.LayoutIds.validateIdCard);
        idCardInput = (QuickDelEditView) $(BalanceResIds.ViewIds.idCardInput);
        submitButton = (TextView) $(BalanceResIds.ViewIds.submitButton);
        hintText = (TextView) $(BalanceResIds.ViewIds.hintText);
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("from");
            forWhat = getIntent().getStringExtra("for_what");
        }
        // Coming from BalanceStatusActivity gives "bind phone (1/2)". A password source gives
        // "set" or "reset withdrawal password (1/2)" with a "verify phone" hint. Any other source
        // keeps the empty title from getTitleName.
        if (isBalanceSource()) {
            getTitleView().setTitle("绑定手机号(1/2)");
            hintText.setText("绑定手机");
        } else if (isPwdSource()) {
            if (!RiderUtils.isEmptyText(forWhat) && "first_set_pwd".equals(forWhat)) {
                getTitleView().setTitle("设置提现密码(1/2)");
            } else {
                getTitleView().setTitle("重置提现密码(1/2)");
            }
            hintText.setText("验证手机");
        }
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    final boolean isBalanceSource() {
        return !RiderUtils.isEmptyText(fromPage) && "BalanceStatusActivity".equals(fromPage);
    }

    final boolean isPwdSource() {
        // && binds tighter than ||, so BankCardManagementActivity matches through its own
        // comparison, outside the empty check.
        return !RiderUtils.isEmptyText(fromPage) && ("SecuritySettingsActivity".equals(fromPage) || "ApplyCashActivity".equals(fromPage)) || "BankCardManagementActivity".equals(fromPage);
    }

    /**
     * Shows a toast when the field is empty, and another when the trimmed number is under 15
     * characters; a 14-character entry stops here. Otherwise it shows the loading dialog and calls
     * validateinfo with the number, two empty strings and "1". The callback keeps the number as
     * well.
     */
    static void validateIdCard(ValidateIdCardActivity activity) {
        if (RiderUtils.isEditTextEmpty(activity.idCardInput)) {
            RiderUtils.showToast("请输入身份证号");
        } else {
            String idCardNo = RiderUtils.getTrimmedEditText(activity.idCardInput);
            if (idCardNo.length() < 15) {
                RiderUtils.showToast("身份证号不能少于15位");
            } else {
                activity.showLoadingDialog();
                activity.getNetInterface().validateinfo(idCardNo, "", "", "1", new ValidateResultCallBack(activity, activity, idCardNo));
            }
        }
    }

}

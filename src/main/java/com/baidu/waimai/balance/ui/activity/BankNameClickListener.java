/*
 * Confirm handler for the bank picker wheel. The wheel is closed before the selection is read, so
 * a null selection still dismisses it. Only a non-null bank is shown in firstStepText, with its
 * colour switched to textPrimary.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class BankNameClickListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    BankNameClickListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.bankWheel.dismiss();
        activity.selectedBank = activity.bankWheel.getFirstSelectedItem();
        if (activity.selectedBank != null) {
            activity.firstStepText.setText(activity.selectedBank.getValue());
            activity.firstStepText.setTextColor(RiderUtils.getColorRes(BalanceResIds.ColorIds.textPrimary));
        }
    }
}

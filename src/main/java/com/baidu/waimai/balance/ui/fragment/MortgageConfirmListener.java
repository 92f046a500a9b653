/*
 * Dialog handler that asks the fragment's activity to show the recharge fragment; it does not call
 * dismiss on the dialog itself.
 */
package com.baidu.waimai.balance.ui.fragment;

import android.content.DialogInterface;

/**
 * 确认按揭支付：进入充值页
 */
final class MortgageConfirmListener implements DialogInterface.OnClickListener {
    final InsureFeeChooseFragment fragment;

    MortgageConfirmListener(InsureFeeChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.activity.showRechargeFragment();
    }
}

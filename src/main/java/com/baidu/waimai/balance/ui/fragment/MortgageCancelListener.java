/*
 * Dialog handler that dismisses the dialog it was clicked in and does nothing else, so the choose
 * screen stays as it was.
 */
package com.baidu.waimai.balance.ui.fragment;

import android.content.DialogInterface;

/**
 * 取消按揭支付：只关闭对话框，仍停留在选择页
 */
final class MortgageCancelListener implements DialogInterface.OnClickListener {
    final InsureFeeChooseFragment fragment;

    MortgageCancelListener(InsureFeeChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

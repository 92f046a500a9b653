/*
 * Dialog button handler that finishes the given recharge activity for any button index it gets; it
 * does not call dismiss on the dialog itself.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

/**
 * 保证金缴纳完成，确认后关闭页面
 */
final class InsureFeeDoneListener implements DialogInterface.OnClickListener {
    final InsuranceFeeRechargeActivity activity;

    InsureFeeDoneListener(InsuranceFeeRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}

/*
 * Click handler that sends BalanceStatusActivity to ID card validation through gotoValidateIdCard
 * on activity.self, and does nothing when self is null.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class BalanceStatusDialogClickListener implements View.OnClickListener {
    final BalanceStatusActivity activity;


    BalanceStatusDialogClickListener(BalanceStatusActivity balanceStatusActivity) {
        activity = balanceStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.self != null) {
            activity.self.gotoValidateIdCard();
        }
    }
}

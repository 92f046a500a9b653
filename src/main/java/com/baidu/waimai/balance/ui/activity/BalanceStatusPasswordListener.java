package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Forwards the new password to the open-account request. An empty password is dropped, so
 * nothing is sent.
 */
final class BalanceStatusPasswordListener implements PaymentPasswordDialog.OnPasswordSetListener {
    final BalanceStatusActivity activity;


    BalanceStatusPasswordListener(BalanceStatusActivity balanceStatusActivity) {
        activity = balanceStatusActivity;
    }

    @Override
    public final void onPasswordSet(String password) {
        if (!RiderUtils.isEmptyText(password)) {
            BalanceStatusActivity.applyOpenAccount(activity, password);
        }
    }
}

/*
 * Click handler that reloads BalanceStatusActivity's balance information by calling
 * loadBalanceInfo on every tap.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class BalanceStatusCheckClickListener implements View.OnClickListener {
    final BalanceStatusActivity activity;


    BalanceStatusCheckClickListener(BalanceStatusActivity balanceStatusActivity) {
        activity = balanceStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadBalanceInfo();
    }
}

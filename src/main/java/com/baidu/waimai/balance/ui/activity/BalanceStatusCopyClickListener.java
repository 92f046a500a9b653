/*
 * Click handler that switches BalanceStatusActivity from the form to the hint: it shows hintLayout
 * and then hides formLayout, both through RiderUtils.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class BalanceStatusCopyClickListener implements View.OnClickListener {
    final BalanceStatusActivity activity;


    BalanceStatusCopyClickListener(BalanceStatusActivity balanceStatusActivity) {
        activity = balanceStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        RiderUtils.showView(activity.hintLayout);
        RiderUtils.hideView(activity.formLayout);
    }
}

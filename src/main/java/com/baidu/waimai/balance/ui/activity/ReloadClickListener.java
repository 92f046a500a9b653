/*
 * Reloads the finance list on tap, showing a loading dialog that FinanceListCallBack closes.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final BalanceHomeActivity activity;

    ReloadClickListener(BalanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showLoadingDialog();
        this.activity.pager.setRefresh(true);
        this.activity.loadFinanceList();
    }
}

/*
 * Connects the two pull gestures of the home list to loading: pull-down reloads balance info,
 * which then reloads the list, and pull-up fetches the next finance page.
 */
package com.baidu.waimai.balance.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BalanceHomeActivity activity;

    PullRefreshListener(BalanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.loadBalanceInfo();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // False here, unlike the true used by reloads, tells mergePage to add to the stored list.
        this.activity.pager.setRefresh(false);
        this.activity.loadFinanceList();
    }
}

package com.baidu.waimai.crowdsourcing.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 刷新的监听 */
final class FinishedOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FinishedOrderActivity activity;

    FinishedOrderRefreshListener(FinishedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Both directions share loadOrderList; only the refresh flag differs, true on pull down,
        // false on pull up, set before loading.
        activity.pageLoader.setRefresh(true);
        activity.loadOrderList();
    }

    @Override
    public final void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.pageLoader.setRefresh(false);
        activity.loadOrderList();
    }
}

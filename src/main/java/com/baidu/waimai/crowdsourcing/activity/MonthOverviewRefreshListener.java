/*
 * Maps pull gestures on the month overview list to reloads. Both directions call loadOverview, and
 * only the refresh flag set on pageHelper beforehand tells them apart.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 月度概览列表刷新处理器
 * 
 */
final class MonthOverviewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MonthOverviewActivity activity;

    MonthOverviewRefreshListener(MonthOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> path) {
        activity.pageHelper.setRefresh(true);
        activity.loadOverview();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> path) {
        // Pull-up sets the flag to false; the same pageHelper merges the reply in
        // MonthOverviewCallBack.
        activity.pageHelper.setRefresh(false);
        activity.loadOverview();
    }
}

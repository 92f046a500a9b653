/*
 * Pull handlers for the notice list: both directions set the paging refresh flag and reload
 * through the activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 指派单消息列表刷新处理器
 */
final class DistributeNoticeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DistributeNoticeListActivity activity;

    DistributeNoticeRefreshListener(DistributeNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // Pull down sets the flag to true and pull up sets it to false before the same
        // loadNoticeList call, so the flag alone tells the two apart.
        activity.paging.setRefresh(true);
        activity.loadNoticeList();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        activity.paging.setRefresh(false);
        activity.loadNoticeList();
    }
}

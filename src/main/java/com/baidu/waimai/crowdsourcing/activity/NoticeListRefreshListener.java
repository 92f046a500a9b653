/*
 * Maps pull gestures on the notice list to loadNotices, first setting the refresh flag on
 * pageParams: true for pull-down, false for pull-up.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 公告通知列表刷新处理器
 * 
 */
final class NoticeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NoticeListActivity activity;

    NoticeListRefreshListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> path) {
        // Set before loadNotices; the same pageParams merges the reply in NoticeListCallBack.
        activity.pageParams.setRefresh(true);
        activity.loadNotices();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> path) {
        activity.pageParams.setRefresh(false);
        activity.loadNotices();
    }
}

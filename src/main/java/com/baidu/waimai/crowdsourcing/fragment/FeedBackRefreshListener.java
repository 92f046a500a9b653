/*
 * Turns the two pull gestures of the feedback list into requests. Each one sets the paging refresh
 * flag and then calls fetchNotices, so the request started there sees the new mode.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 反馈列表刷新处理器: pull-down reloads from the first page, pull-up loads the next one.
 */
final class FeedBackRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FeedBackListFragment fragment;

    FeedBackRefreshListener(FeedBackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.paging.setRefresh(true);
        fragment.fetchNotices();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.paging.setRefresh(false);
        fragment.fetchNotices();
    }
}

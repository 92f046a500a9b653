package com.baidu.waimai.rider.base.widge;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Default pull handler of a ComLoadingListViewPull: with nothing to load it ends the refresh at
 * once. Screens that load data set their own listener on getListView().
 */
final class ComLoadingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ComLoadingListViewPull view;

    ComLoadingRefreshListener(ComLoadingListViewPull view) {
        this.view = view;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        view.hideEmptyAndError();
    }
}

/*
 * Reacts to pull gestures on the accepted-order list. When isAllMissionComplete2 holds, a pull
 * down logs a stat event and requests the list again, and the result callback later closes the
 * refresh header.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.account.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FetchOrderRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FetchOrderListFragment fragment;

    FetchOrderRefreshListener(FetchOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (UserSession.getInstance().isAllMissionComplete2()) {
            StatService.onEvent(fragment.activity, "list_fetch_pullrefresh", "list_fetch_pullrefresh", 1);
            fragment.requestFetchOrderList();
        } else {
            // No request is made on this path, so the spinning header must be closed here or it
            // would stay open.
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}

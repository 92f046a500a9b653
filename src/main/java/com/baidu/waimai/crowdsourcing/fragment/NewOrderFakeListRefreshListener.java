/*
 * Handles pull-down on the fake new order list. Each pull logs a statistics event, then either
 * closes the refresh header at once or hands the work to the fragment's scheduleLoad. The header
 * is closed without loading when the session reports all missions complete and the stored work
 * status is off. Pull-up does nothing.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.account.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-to-refresh listener of the fake new order list.
 *
 */
final class NewOrderFakeListRefreshListener implements
		OnRefreshListener2<ListView> {
	
	/** The fragment. */
	final NewOrderFakeListFragment fragment;
	
	
	/**
	 * Instantiates a new new order fake list refresh listener.
	 *
	 * @param fragment the fragment
	 */
	NewOrderFakeListRefreshListener(NewOrderFakeListFragment fragment) {
		this.fragment = fragment;
	}

	
	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		StatService.onEvent(fragment.activity, "list_new_pullrefresh", "list_new_pullrefresh", 1);
		// When both conditions hold, no load is scheduled. Calling onRefreshComplete here stops
		// the pull header from staying in its refreshing state.
		if (UserSession.getInstance().isAllMissionComplete2() && !UserInfoStore.getInstance().isWorkStatus()) {
			fragment.refreshListView.onRefreshComplete();
			return;
		}
		// Work goes to the fragment only in this branch, and this method does not close the header
		// here.
		fragment.scheduleLoad();
	}

	
	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

}

/*
 * Handles pull-down on the new order list. Each pull logs a statistics event, then asks the
 * fragment to request the list. If all missions are complete but the stored work status is off, it
 * instead closes the header and shows a toast. NewOrderListCallBack closes the header and
 * dismisses the loading dialog in its onFinished. Pull-up does nothing.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-to-refresh listener of the new order list.
 *
 */
final class NewOrderListRefreshListener implements OnRefreshListener2<ListView> {
	
	/** The fragment. */
	final NewOrderListFragment fragment;
	
	
	/**
	 * Instantiates a new new order list refresh listener.
	 *
	 * @param fragment the fragment
	 */
	NewOrderListRefreshListener(NewOrderListFragment fragment) {
		this.fragment = fragment;
	}
	
	
	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		StatService.onEvent(fragment.activity, "list_new_pullrefresh", "list_new_pullrefresh", 1);
		
		//如果订阅任务完成但不在上班状态，就不启动请求
		if (UserSession.getInstance().isAllMissionComplete2() && !UserInfoStore.getInstance().isWorkStatus()) {
			// No request is sent in this branch, so the header must be closed here or the list
			// would stay in its refreshing state.
			fragment.refreshListView.onRefreshComplete();
		} else {
			fragment.requestNewOrderList();
		}
		
		// This repeats the condition above. The toast therefore appears in the same case where the
		// request was skipped, as long as neither value changes between the two checks.
		if (UserSession.getInstance().isAllMissionComplete2() && !UserInfoStore.getInstance().isWorkStatus()) {
			RiderUtils.showToast("离岗时无法获取新订单");
		}
	}

	
	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	
}//~

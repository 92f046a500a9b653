/*
 * Handles pull-down on the send order list. When the session reports all missions complete, it
 * logs a statistics event and asks the fragment to request the list. SendOrderListCallBack closes
 * the header and dismisses the loading dialog in its onFinished. Otherwise the header is closed at
 * once and no request is made. Pull-up does nothing.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.account.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-to-refresh listener of the send order list.
 *
 */
final class SendOrderRefreshListener implements OnRefreshListener2<ListView> {
        
        /** The fragment. */
        final SendOrderListFragment fragment;
        
        
        /**
         * Instantiates a new send order refresh listener.
         *
         * @param fragment the fragment
         */
        SendOrderRefreshListener(SendOrderListFragment fragment) {
                this.fragment = fragment;
        }
        
        
        /* (non-Javadoc)
         * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
         */
        @Override
        public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the mission state is checked here, not the work status. The statistics
                // event is logged only when a request is actually made.
                if (UserSession.getInstance().isAllMissionComplete2()) {
                        StatService.onEvent(fragment.activity, "list_send_pullrefresh", "list_send_pullrefresh", 1);
                        fragment.requestSendOrderList();
                } else {
                        // With no request sent, closing the header here keeps it from staying in
                        // its refreshing state.
                        fragment.refreshListView.onRefreshComplete();
                }
        }
        
        
        /* (non-Javadoc)
         * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
         */
        @Override
        public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                
        }
        
}//~

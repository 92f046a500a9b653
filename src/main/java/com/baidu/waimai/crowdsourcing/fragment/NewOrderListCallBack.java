package com.baidu.waimai.crowdsourcing.fragment;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.NewOrderListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * Callback of requesting new order list.
 *
 */
final class NewOrderListCallBack extends RiderCallBack<NewOrderListModel> {
        
        /** The fragment. */
        final NewOrderListFragment fragment;
        
        
        /**
         * Instantiates a new new order list call back.
         *
         * @param fragment the fragment
         * @param context the context
         */
        NewOrderListCallBack(NewOrderListFragment fragment, Activity context) {
                super(context);
                this.fragment = fragment;
        }
        
        
        /**
         * (non-Javadoc)
         * 
         * @see com.baidu.waimai.rider.base.net.RiderCallBack#onFinished()
         */
        @Override
        public final void onFinished() {
                // The base class handling runs first, then the pull indicator and the loading
                // dialog are closed.
                super.onFinished();
                fragment.refreshListView.onRefreshComplete();
                fragment.dismissLoadingDialog();
        }
        
        
        /**
         * On result success.
         *
         * @param result the data
         */
        @Override
        public final void onResultSuccess(NewOrderListModel result) {
                fragment.orderListModel = result;
                // The same model is kept both on the fragment and in the shared store.
                UserInfoStore.getInstance().setNewOrderList(fragment.orderListModel);
                
                // The list and the first tab count are rebound, then the empty text is updated.
                NewOrderListFragment.showNewOrderList(fragment);
                fragment.updateEmptyText();
        }
        
}//~

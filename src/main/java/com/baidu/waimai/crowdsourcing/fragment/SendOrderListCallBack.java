package com.baidu.waimai.crowdsourcing.fragment;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.SendOrderListModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * Callback of requesting send order list.
 *
 */
final class SendOrderListCallBack extends RiderCallBack<SendOrderListModel> {
        
        /** The fragment. */
        final SendOrderListFragment fragment;
        
        
        /**
         * Instantiates a new send order list call back.
         *
         * @param fragment the fragment
         * @param context the context
         */
        SendOrderListCallBack(SendOrderListFragment fragment, Activity context) {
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
        public final void onResultSuccess(SendOrderListModel result) {
                // The whole model is logged as JSON, so the log entry grows with the size of the
                // list.
                ModuleManager.getOrderModule().log("SendOrderListFragment", "onResultSuccess()", RiderUtils.toJson(result));
                fragment.orderListModel = result;
                UserInfoStore.getInstance().setSendOrderList(fragment.orderListModel);
                // The adapter is refreshed only after the model is set on the fragment and in the
                // store.
                SendOrderListFragment.showSendOrderList(fragment);
                
        }
        
}//~

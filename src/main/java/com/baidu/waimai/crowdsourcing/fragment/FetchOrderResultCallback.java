/*
 * Handles the response to the accepted-order request. onResultSuccess keeps the model in the
 * fragment and in UserInfoStore, fills the adapter and sends the order count to the activity's tab
 * counter as the second value. It starts the 60-second countdown when there are orders. onFinished
 * closes the pull-to-refresh header and the loading dialog that loadData opened.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.adapter.FetchOrderGroupAdapter;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.FetchOrderListModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class FetchOrderResultCallback
        extends RiderCallBack<FetchOrderListModel> {
    final FetchOrderListFragment fragment;

    FetchOrderResultCallback(FetchOrderListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        fragment.refreshListView.onRefreshComplete();
        fragment.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(FetchOrderListModel result) {
        ModuleManager.getOrderModule().log("FetchOrderListFragment", "onResultSuccess()", RiderUtils.toJson(result));

        fragment.orderListModel = result;

        UserInfoStore.getInstance().setFetchOrderList(result);

        // Created on the first success and reused afterwards, so later refreshes only swap its
        // items.
        if (fragment.adapter == null) {
            fragment.adapter = new FetchOrderGroupAdapter(fragment.activity);
        }

        fragment.adapter.setItems(fragment.orderListModel.getFetchOrderList());
        fragment.refreshListView.setAdapter(fragment.adapter);

        // 更新数字
        fragment.activity.updateTabCounts(-1, fragment.orderListModel.getFetchOrderCount(), -1);

        // 对订单列表进行倒计时
        if (fragment.orderListModel != null && fragment.orderListModel.getFetchOrderList() != null && fragment.orderListModel.getFetchOrderCount() > 0) {
            // Removing first keeps repeated successes from stacking timers; a count of 0 posts
            // nothing new.
            fragment.handler.removeCallbacks(fragment.refreshTask);
            fragment.handler.postDelayed(fragment.refreshTask, 60000);
        }
    }
}

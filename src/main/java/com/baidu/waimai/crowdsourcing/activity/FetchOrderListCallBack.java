/*
 * On a successful fetch-order list request, stores the model on OrderListActivity and in the
 * UserInfoStore singleton. It then calls updateTabCounts with the model's fetch order count in the
 * second slot and -1 in the other two.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.FetchOrderListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class FetchOrderListCallBack extends RiderCallBack<FetchOrderListModel> {
    final OrderListActivity activity;

    FetchOrderListCallBack(OrderListActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public final void onResultSuccess(FetchOrderListModel data) {
        // The activity field is set first because the next two lines read the model back through
        // it.
        this.activity.fetchOrderModel = data;
        UserInfoStore.getInstance().setFetchOrderList(this.activity.fetchOrderModel);
        this.activity.updateTabCounts(-1, this.activity.fetchOrderModel.getFetchOrderCount(), -1);
    }
}

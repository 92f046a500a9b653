/*
 * On a successful send-order list request, stores the model on OrderListActivity and in
 * UserInfoStore. It then calls updateTabCounts with the model's send order count in the third slot
 * and -1 in the first two.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.SendOrderListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SendOrderListCallBack extends RiderCallBack<SendOrderListModel> {
    final OrderListActivity activity;

    SendOrderListCallBack(OrderListActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    public final void onResultSuccess(SendOrderListModel data) {
        this.activity.sendOrderModel = data;
        UserInfoStore.getInstance().setSendOrderList(this.activity.sendOrderModel);
        this.activity.updateTabCounts(-1, -1, this.activity.sendOrderModel.getSendOrderCount());
    }
}

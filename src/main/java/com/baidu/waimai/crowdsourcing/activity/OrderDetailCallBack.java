/*
 * Handles the order detail reply: it stores the model on the screen, writes it into the cached
 * data in UserInfoStore, then rebinds the screen. Fetch-status orders update the store's order
 * detail by id, while send-status orders get the detail attached to the matching item of the
 * cached send order list, which is then stored again. Orders in neither status only update the
 * screen.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.crowdsourcing.model.SendOrderItemModel;
import com.baidu.waimai.crowdsourcing.model.SendOrderListModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

import java.util.Iterator;

final class OrderDetailCallBack extends RiderCallBack<OrderDetailModel> {
    final OrderDetailActivity activity;

    OrderDetailCallBack(OrderDetailActivity orderDetailActivity, Activity host) {
        super(host);
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(OrderDetailModel orderDetailModel) {
        this.activity.dismissLoadingDialog();
        this.activity.orderModel = orderDetailModel;
        // The status check reads the newly assigned model, so the branch follows the server's
        // latest status.
        if (OrderStatusHelper.isFetchOrder(this.activity.orderModel.getOrderStatus())) {
            UserInfoStore.getInstance().updateOrderDetail(this.activity.orderId, this.activity.orderModel);
        } else if (OrderStatusHelper.isSendOrder(this.activity.orderModel.getOrderStatus())) {
            UserInfoStore instance = UserInfoStore.getInstance();
            String orderId = this.activity.orderId;
            OrderDetailModel detail = this.activity.orderModel;
            // An empty order id or a null detail skips the cache update, and so does a missing or
            // empty send list.
            if (!RiderUtils.isEmptyText(orderId) && detail != null) {
                SendOrderListModel sendOrderList = instance.getSendOrderList();
                if (sendOrderList != null && !RiderUtils.isListEmpty(sendOrderList.getSendOrderList())) {
                    // attach the detail to the matching cached send order
                    Iterator<SendOrderItemModel> it = sendOrderList.getSendOrderList().iterator();
                    while (true) {
                        // Only the first item whose id matches gets the detail; with no match the
                        // list is not written back.
                        if (it.hasNext()) {
                            SendOrderItemModel next = it.next();
                            if (next != null && orderId.equals(next.getOrderid())) {
                                next.setDetail(detail);
                                instance.setSendOrderList(sendOrderList);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        // Rebinding happens in every branch, including when no cache was updated.
        this.activity.bindOrderDetail();
    }
}

/*
 * Callback for the setOrderHistory request. It keeps the listener that sent it and adds no
 * handling beyond RiderCallBack.
 */
package com.baidu.waimai.rider.base.dialog;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SetOrderHistoryCallBack extends RiderCallBack<Void> {
    final OrderHistoryClickListener parent;

    SetOrderHistoryCallBack(OrderHistoryClickListener orderHistoryClickListener) {
        this.parent = orderHistoryClickListener;
    }
}

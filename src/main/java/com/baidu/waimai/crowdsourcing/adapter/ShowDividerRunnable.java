/*
 * Shows a divider view when an order-detail row of type "1" or "2" is directly followed by a row
 * of type "3"; the code only ever shows the divider and never hides it.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;

import com.baidu.waimai.crowdsourcing.model.OrderDetailItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ShowDividerRunnable implements Runnable {
    final OrderDetailAdapter adapter;
    final int position;
    final OrderDetailItemModel item;
    final View view;

    ShowDividerRunnable(OrderDetailAdapter orderDetailAdapter,
                        int i, OrderDetailItemModel orderDetailItemModel, View divider) {
        adapter = orderDetailAdapter;
        position = i;
        item = orderDetailItemModel;
        view = divider;
    }

    @Override
    public void run() {
        // Looks one row ahead: a row at position 4 of type "2" followed by a row at position 5 of
        // type "3" shows the divider, and any other pairing leaves it unchanged.
        OrderDetailItemModel orderdetailitemmodel = (OrderDetailItemModel) adapter
                .getItem(1 + position);
        if (orderdetailitemmodel != null
                && "3".equals(orderdetailitemmodel.getType())) {
            if ("2".equals(item.getType())
                    || "1".equals(item.getType())) {
                RiderUtils.showView(view);
            }
        }
    }
}

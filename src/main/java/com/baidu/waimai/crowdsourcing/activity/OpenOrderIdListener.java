/*
 * Click handler that opens OrderIdActivity with the current order's id under the "order_id" extra;
 * orderModel is read directly, so an order must be loaded before a click.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.view.View;

final class OpenOrderIdListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OpenOrderIdListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, OrderIdActivity.class);
        intent.putExtra("order_id", this.activity.orderModel.getOrderId());
        this.activity.startActivity(intent);
    }
}

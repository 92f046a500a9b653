/*
 * Opens the detail screen for an order tapped inside a group's child list, after logging a
 * statistics event. The group position is captured when the group row is bound. The tapped index
 * then picks the order within that group's order list.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.model.NewOrderGroupItemModel;
import com.baidu.waimai.crowdsourcing.model.NewOrderItemModel;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final int position;
	final OrderGroupAdapter adapter;

	OrderItemClickListener(OrderGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		StatService.onEvent(adapter.activity, "list_new_click", "list_new_click", 1);

		// The model is read from the adapter's current items, so the captured position and the
		// index must still match the list; if the list changed without a rebind, a different or
		// missing order would be looked up.
		NewOrderItemModel itemModel = ((NewOrderGroupItemModel) adapter.items.get(position))
				.getGroupOrderList().get(index);

		// 加载订单详情
		OrderDetailActivity.startOrderDetail(adapter.activity, itemModel.getOrderid(), null);
	}
}

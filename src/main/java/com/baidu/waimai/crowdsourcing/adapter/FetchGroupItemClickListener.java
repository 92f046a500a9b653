/*
 * Opens the detail screen for an order tapped inside one group of the fetch list, after logging a
 * click event. The listener is bound to one group's position, and the tapped row index picks the
 * order within that group's order list; the order's id and detail are then passed on.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.model.FetchOrderGroupItemModel;
import com.baidu.waimai.crowdsourcing.model.FetchOrderItemModel;

final class FetchGroupItemClickListener implements AdapterView.OnItemClickListener {

    FetchGroupItemClickListener(FetchOrderGroupAdapter fetchOrderGroupAdapter, int position) {
        this.adapter = fetchOrderGroupAdapter;
        this.position = position;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        StatService.onEvent(adapter.activity, "list_fetch_click", "list_fetch_click", 1);
        // position picks the group; i, the tapped row in the nested list, picks the order within
        // that group.
        FetchOrderItemModel model =
                ((FetchOrderGroupItemModel) adapter.items.get(position)).getGroupOrderList()
                        .get(i);
        OrderDetailActivity.startOrderDetail(adapter.activity, model.getOrderid(), model.getDetail());
    }

    final FetchOrderGroupAdapter adapter;
    final int position;
}

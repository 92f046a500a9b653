/*
 * Opens the order detail screen for an order tapped in one group of the finished list. The
 * listener holds the group position, and the tapped row index picks the order from that group's
 * finished item list. Only the order id is passed, with null for the detail argument.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.model.FinishOrderGroupModel;
import com.baidu.waimai.crowdsourcing.model.FinishOrderItemModel;

final class FinishedGroupItemClickListener implements AdapterView.OnItemClickListener {
    FinishedGroupItemClickListener(FinishedOrderGroupAdapter finishedOrderGroupAdapter, int i) {
        this.adapter = finishedOrderGroupAdapter;
        this.position = i;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        OrderDetailActivity.startOrderDetail(adapter.activity, ((FinishOrderGroupModel)
                adapter.items.get(position)).getFinishOrderItemList()
                .get(i).getOrderid(), null);
    }

    final FinishedOrderGroupAdapter adapter;
    final int position;
}

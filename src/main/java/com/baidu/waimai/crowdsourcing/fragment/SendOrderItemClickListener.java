package com.baidu.waimai.crowdsourcing.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.model.SendOrderItemModel;

/**
 * Opens the order detail of a clicked send order.
 *
 */
final class SendOrderItemClickListener implements OnItemClickListener {
        
        /** The fragment. */
        final SendOrderListFragment fragment;
        
        
        /**
         * Instantiates a new send order item click listener.
         *
         * @param fragment the fragment
         */
        SendOrderItemClickListener(SendOrderListFragment fragment) {
                this.fragment = fragment;
        }
        
        
        /* (non-Javadoc)
         * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
         */
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has one header row, so item positions start at 1
                if (fragment.orderListModel != null && fragment.orderListModel.getSendOrderList() != null
                                && position - 1 < fragment.orderListModel.getSendOrderList().size()) {
                        // The statistic is counted only for clicks that pass the checks above.
                        StatService.onEvent(fragment.activity, "list_send_click", "list_send_click", 1);
                        // The position is shifted by the header row, so a click at position 3
                        // opens the list item at index 2.
                        SendOrderItemModel item = fragment.orderListModel.getSendOrderList().get(position - 1);
                        OrderDetailActivity.startOrderDetail(fragment.activity, item.getOrderid(), item.getDetail());
                }
        }
        
}//~

/*
 * Click handler for a send-order row's call button: it logs a stats event, then opens a dialog
 * with the order's user name, phone and order id.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.model.SendOrderItemModel;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;

final class CallUserListener implements android.view.View.OnClickListener {

    final SendOrderAdapter adapter;
    final SendOrderItemModel model;

    CallUserListener(SendOrderAdapter sendorderadapter, SendOrderItemModel item) {
        adapter = sendorderadapter;
        model = item;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the dialog opens, using the event name as its label and a
        // count of 1.
        StatService.onEvent(adapter.activity, "list_fetch_calluser",
                "list_fetch_calluser", 1);
        DialogUtil2.showOrderHistoryDialog(adapter.activity, model.getUserName(),
                model.getUserPhone(), model.getOrderid(), 2);
    }
}

/*
 * Confirm action of the order-history call dialog: it dials the stored number and, for a known
 * order, sends orderId and status through RiderNetInterface.setOrderHistory.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.waimai.rider.base.net.RiderNetInterface;

final class OrderHistoryClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String message;
    final String orderId;
    final int status;

    OrderHistoryClickListener(Context context, String message, String orderId, int status) {
        this.context = context;
        this.message = message;
        this.orderId = orderId;
        this.status = status;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // While RiderUtils.isBlocked is set, the click does nothing at all.
        if (!RiderUtils.isBlocked) {
            RiderUtils.dialPhone(this.context, this.message);
            // The field named message holds the phone passed by showOrderHistoryDialog. An empty
            // orderId skips the setOrderHistory request.
            if (!RiderUtils.isEmptyText(this.orderId)) {
                new RiderNetInterface(this.context).setOrderHistory(this.orderId, this.status, new SetOrderHistoryCallBack(this));
            }
        }
    }
}

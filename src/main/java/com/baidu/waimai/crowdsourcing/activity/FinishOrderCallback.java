/*
 * Receives the location result before an order is marked delivered: either way the loading dialog
 * is removed and a delivery confirm dialog is shown, and the listener chosen here decides which
 * coordinates get submitted.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.helper.LocationHelper;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class FinishOrderCallback implements LocationHelper.LocationCallback {
    final OrderDetailActivity activity;

    FinishOrderCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onLocateSuccess(double latitude, double longitude) {
        this.activity.dismissLoadingDialog();
        DialogUtil2.showCancelDialog(this.activity, RiderUtils.getStringRes(R.string.finish_order), "确认送达", new FinishOrderConfirmListener(this, latitude, longitude));
    }

    @Override
    public final void onLocateFailed() {
        this.activity.dismissLoadingDialog();
        // Without a location the confirm path still runs, but FinishOrderNoLocationListener
        // submits -1 for both coordinates.
        DialogUtil2.showCancelDialog(this.activity, RiderUtils.getStringRes(R.string.finish_order), "确认送达", new FinishOrderNoLocationListener(this));
    }
}

/*
 * Location callback for finishing an order with a code: after the loading dialog closes, delivery
 * is submitted at once with the code, using the found coordinates, or -1.0 for both when locating
 * fails.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.helper.LocationHelper;

final class OrderLocateCallback implements LocationHelper.LocationCallback {
    final OrderDetailActivity activity;
    final String code;

    OrderLocateCallback(OrderDetailActivity orderDetailActivity, String code) {
        this.activity = orderDetailActivity;
        this.code = code;
    }

    @Override
    public final void onLocateSuccess(double latitude, double longitude) {
        this.activity.dismissLoadingDialog();
        this.activity.confirmSend(false, this.code, latitude, longitude);
    }

    @Override
    public final void onLocateFailed() {
        this.activity.dismissLoadingDialog();
        this.activity.confirmSend(false, this.code, -1.0d, -1.0d);
    }
}

/*
 * Receives the location result before an invoice pickup is confirmed. In both cases it closes the
 * loading dialog and shows the same invoice prompt. Only the confirm handler differs: after a
 * failure it submits without coordinates, after a success with the located latitude and longitude.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.helper.LocationHelper;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 取货发票确认逻辑处理<br>
 * 
 */
final class OrderDetailInvoiceListener implements LocationHelper.LocationCallback {
    final OrderDetailActivity activity;

    OrderDetailInvoiceListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed locate still lets the pickup go ahead, just without a location.
     */
    @Override
    public final void onLocateFailed() {
        activity.dismissLoadingDialog();
        // 显示带发票取货弹窗
        DialogUtil2.showCancelDialog(activity, RiderUtils.getStringRes(R.string.get_dish_with_invoice), "确认取货",
                new InvoiceConfirmClickListener(this));
    }

    /**
     * The fix is handed to the confirm handler and is submitted only if the user confirms.
     */
    @Override
    public final void onLocateSuccess(double latitude, double longitude) {
        activity.dismissLoadingDialog();
        // 显示带发票取货弹窗
        DialogUtil2.showCancelDialog(activity, RiderUtils.getStringRes(R.string.get_dish_with_invoice), "确认取货",
                new InvoiceRouteClickListener(this, latitude, longitude));
    }
}

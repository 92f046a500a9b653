/*
 * Click handler that launches riding navigation in the Baidu Map app, starting at the location
 * stored in UserSession and ending at the shop or the user of the current order.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 开始导航: opens the map app's riding navigation from the rider to the shop while the order is to be
 * fetched, otherwise to the user.
 */
final class StartNavClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    StartNavClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Order details may not have loaded yet; the click does nothing then.
        if (activity.orderDetail == null) {
            return;
        }
        // Navigation needs the map app; without it a toast is shown instead.
        if (!RiderUtils.isPackageInstalled("com.baidu.BaiduMap")) {
            RiderUtils.showToast("未安装百度地图");
            return;
        }
        // The shop is the target only when it exists and the status counts as a fetch status; in
        // every other case the user is the target.
        boolean toShop = activity.orderDetail.getShop() != null
                && OrderStatusHelper.isFetchOrder(activity.orderDetail.getOrderStatus());
        if (toShop) {
            // Coordinates in the model go through parseNumber before they are passed on, together
            // with the address as the destination name.
            RiderUtils.openBaiduNavigation(activity, UserSession.getInstance().getLatitude(),
                    UserSession.getInstance().getLongitude(),
                    RiderUtils.parseNumber(activity.orderDetail.getShop().getLat()),
                    RiderUtils.parseNumber(activity.orderDetail.getShop().getLng()),
                    activity.orderDetail.getShop().getAdd());
        } else if (activity.orderDetail.getUser() != null) {
            // With no user either, nothing happens.
            RiderUtils.openBaiduNavigation(activity, UserSession.getInstance().getLatitude(),
                    UserSession.getInstance().getLongitude(),
                    RiderUtils.parseNumber(activity.orderDetail.getUser().getLat()),
                    RiderUtils.parseNumber(activity.orderDetail.getUser().getLng()),
                    activity.orderDetail.getUser().getAdd());
        }
    }
}

/*
 * Uses a location fix to open Baidu Map navigation from the rider to either the shop or the
 * customer of the current order. activity.locateViewId selects the target, and the destination
 * comes from the shop or user coordinates in the order model. A null fix, an invalid fix and a
 * missing map app each end with a toast or a message. Every path stops location updates after
 * handling a single fix.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;

/**
 * 定位结果回调，用于打开百度地图导航
 *
 */
final class OrderDetailLocationListener implements BDLocationListener {
    final OrderDetailActivity activity;

    OrderDetailLocationListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix is reported with a toast and location is stopped.
        if (location == null) {
            RiderUtils.showToast("定位失败(null)");
            // 关闭定位
            LocationHelper.getInstance().stopLocation(activity);
        } else {
            // A coordinate equal to Double.MIN_VALUE on either axis marks the fix as invalid, and
            // the toast then shows both values, for example 定位无效(4.9E-324,116.4).
            if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                // Navigation needs the Baidu Map app, which is looked up by package name; without
                // it the activity shows its not-installed message.
                if (!RiderUtils.isPackageInstalled("com.baidu.BaiduMap")) {
                    // 未安装地图
                    activity.showMapNotInstalled();
                    // 关闭定位
                    LocationHelper.getInstance().stopLocation(activity);
                } else {
                    // The shop route is used when the tapped view was tv_shop_route and the user
                    // route for tv_user_route, with the destination strings going through
                    // RiderUtils.parseNumber. If neither matches, or the order, shop or user is
                    // null, nothing opens, but location still stops.
                    if (activity.locateViewId == R.id.tv_shop_route && activity.orderModel != null
                            && activity.orderModel.getShop() != null) {
                        // 百度地图-商户导航
                        RiderUtils.openBaiduNavigation(
                                activity,
                                location.getLatitude(),
                                location.getLongitude(),
                                RiderUtils.parseNumber(activity.orderModel.getShop().getLat()),
                                RiderUtils.parseNumber(activity.orderModel.getShop().getLng()),
                                activity.orderModel.getShop().getAdd());
                    } else if (activity.locateViewId == R.id.tv_user_route && activity.orderModel != null
                            && activity.orderModel.getUser() != null) {
                        // 百度地图-用户导航
                        RiderUtils.openBaiduNavigation(
                                activity,
                                location.getLatitude(),
                                location.getLongitude(),
                                RiderUtils.parseNumber(activity.orderModel.getUser().getLat()),
                                RiderUtils.parseNumber(activity.orderModel.getUser().getLng()),
                                activity.orderModel.getUser().getAdd());
                    }
                    // 关闭定位
                    LocationHelper.getInstance().stopLocation(activity);
                }
            } else {
                // 定位无效
                RiderUtils.showToast("定位无效(" + location.getLatitude() + "," + location.getLongitude() + ")");
                // 关闭定位
                LocationHelper.getInstance().stopLocation(activity);
            }
        }
    }
}

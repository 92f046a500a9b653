/*
 * Location callback of the route page: stores each fix in the shared user session and then draws
 * the route from it.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 导航页定位回调: keeps the rider's fix and plans the route from it.
 */
final class RoutePlanLocationListener implements BDLocationListener {
    final RoutePlanActivity activity;

    RoutePlanLocationListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix only shows a toast, and the session keeps its last location.
        if (location == null) {
            RiderUtils.showToast("定位失败(null)");
            return;
        }
        UserSession.getInstance().setLocation(location);
        // Without order details there is nothing to route to, so the fix is only stored.
        if (activity.orderDetail != null) {
            activity.showRoute();
        }
    }
}

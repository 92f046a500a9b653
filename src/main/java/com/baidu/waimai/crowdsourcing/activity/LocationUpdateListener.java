package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.crowdsourcing.model.OrderMappreviewModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.Iterator;

/**
 * 地图概览定位回调: keeps the fix, puts the rider's marker at it and redraws the markers.
 */
final class LocationUpdateListener implements BDLocationListener {
    final OrderGroupMapViewActivity activity;

    LocationUpdateListener(OrderGroupMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        activity.dismissLoadingDialog();
        if (location == null) {
            RiderUtils.showToast("定位失败(null)");
            return;
        }
        UserSession.getInstance().setLocation(location);
        // One rider entry at most: the old one is replaced by the new fix.
        Iterator<OrderMappreviewModel> it = activity.previewModels.iterator();
        while (it.hasNext()) {
            if (it.next().isRider()) {
                it.remove();
            }
        }
        activity.previewModels.add(new OrderMappreviewModel(false, true, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), "", location.getAddrStr()));
        OrderGroupMapViewActivity.updateOverlays(activity);
    }
}

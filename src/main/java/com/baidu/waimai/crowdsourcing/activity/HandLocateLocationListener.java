/*
 * Receives one location fix for HandLocateActivity's manual locate and decides whether it is
 * usable. A fix is rejected with a failure message if it is null, has Double.MIN_VALUE coordinates
 * or no address, or is less accurate than the remote radius_limit. An accepted fix is shown as an
 * address, optionally uploaded, stored in UserSession and centred on the map. Location updates are
 * stopped on every path, including exceptions.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;

final class HandLocateLocationListener implements BDLocationListener {
    final HandLocateActivity hostActivity;

    HandLocateLocationListener(HandLocateActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        try {
            // Removing the pending timeout first means the checks below, not
            // HandLocateTimeoutTask, report the outcome of this fix.
            hostActivity.getHandler().removeCallbacks(hostActivity.locateTimeoutTask);
            if (location == null) {
                HandLocateActivity.showLocateFailed(hostActivity, hostActivity.getResources().getString(R.string.handlocate_fail));
                ModuleManager.getCommonModule().log(hostActivity.getLogTag(), "onReceiveLocation()", "fail");
                LocationHelper.getInstance().stopLocation(hostActivity);
                return;
            }
            // A coordinate equal to Double.MIN_VALUE, an empty address or the literal text "null"
            // as address all count as an unusable fix.
            if ((location.getLatitude() == Double.MIN_VALUE) || (location.getLongitude() == Double.MIN_VALUE) || (RiderUtils.isEmptyText(location.getAddrStr())) || ("null".equals(location.getAddrStr()))) {
                ModuleManager.getCommonModule().log(hostActivity.getLogTag(), "onReceiveLocation()", "invalid（" + location.getLatitude() + "," + location.getLongitude() + "）");
                HandLocateActivity.showLocateFailed(hostActivity, hostActivity.getResources().getString(R.string.handlocate_retry1));
                LocationHelper.getInstance().stopLocation(hostActivity);
                return;
            }
            // A radius_limit of zero or below disables this check. Example: with a limit of 100, a
            // radius of 150 is refused and 150 is appended to the message, while a radius of 80
            // passes.
            if ((RemoteConfig.getConfigInt("radius_limit") > 0) && (location.getRadius() > RemoteConfig.getConfigInt("radius_limit"))) {
                HandLocateActivity.showLocateFailed(hostActivity, hostActivity.getResources().getString(R.string.handlocate_retry2) + "（" + location.getRadius() + "）");
                ModuleManager.getCommonModule().log(hostActivity.getLogTag(), "onReceiveLocation()", "not radius（" + location.getRadius() + "）");
                LocationHelper.getInstance().stopLocation(hostActivity);
                return;
            }
            HandLocateActivity.showAddress(hostActivity, String.valueOf(location.getAddrStr()));
            ModuleManager.getCommonModule().log(hostActivity.getLogTag(), "onReceiveLocation()", "location=" + location.getAddrStr());
            // Uploading needs both the activity's upload condition and all missions complete; the
            // session location below is updated either way.
            if ((HandLocateActivity.needUploadPosition(hostActivity)) && (UserSession.getInstance().isAllMissionComplete2())) {
                HandLocateActivity.uploadPosition(hostActivity, location);
            }
            UserSession.getInstance().setLocation(location);
            hostActivity.mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).build()));
            hostActivity.mMapView.getMap().setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            RiderUtils.showToast(hostActivity.getResources().getString(R.string.handlocate_success));
        } catch (Exception e) {
            ModuleManager.getCommonModule().log(hostActivity.getLogTag(), "onReceiveLocation()", "exception（" + e + "）");
        }
        LocationHelper.getInstance().stopLocation(hostActivity);
    }
}

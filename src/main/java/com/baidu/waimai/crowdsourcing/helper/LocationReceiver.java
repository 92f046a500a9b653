/*
 * Receives fixes from the base location helper on behalf of a LocationHelper. It first cancels the
 * pending timeout. A null location, or a latitude or longitude of exactly 0.0 or Double.MIN_VALUE,
 * counts as failure; otherwise the fix is stored in UserSession and its coordinates go to the
 * stored callback. Location updates are stopped in both cases.
 */
package com.baidu.waimai.crowdsourcing.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.account.UserSession;

final class LocationReceiver implements BDLocationListener {

    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        helper.handler.removeCallbacks(helper.timeoutTask); //超时检测定时任务

        if (null == location
                || Double.MIN_VALUE == location.getLatitude()
                || Double.MIN_VALUE == location.getLongitude()
                || 0.0 == location.getLatitude()
                || 0.0 == location.getLongitude()) { //定位失败
            com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().stopLocation(BaiduRiderApplication.getInstance());

            // The callback stays null until a locate() call starts a new fix.
            if (null != helper.callback) {
                helper.callback.onLocateFailed();
            }
        } else { //定位成功
            UserSession.getInstance().setLocation(location);
            if (null != helper.callback) {
                helper.callback.onLocateSuccess(location.getLatitude(), location.getLongitude());
            }
            com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().stopLocation(BaiduRiderApplication.getInstance());
        }
    }
}

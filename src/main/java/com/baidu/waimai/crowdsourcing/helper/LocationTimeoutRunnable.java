/*
 * Runs 10 seconds after locate() starts a fix, unless a received result cancels it first. It stops
 * location updates, reports failure to the stored callback and logs a time-out trace through the
 * location module.
 */
package com.baidu.waimai.crowdsourcing.helper;

import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.helper.ModuleManager;

final class LocationTimeoutRunnable implements Runnable {
    final LocationHelper helper;

    LocationTimeoutRunnable(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().stopLocation(BaiduRiderApplication.getInstance());
        if (null != helper.callback) {
            helper.callback.onLocateFailed();
        }
        ModuleManager.getLocationModule().trace("TraceHelper", "startLocate", "time out");
    }
}

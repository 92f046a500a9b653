/*
 * Posted 20 s ahead by startLocate3 and cancelled when a Baidu fix arrives; if it runs, it
 * releases the locating flag and stops the Baidu request.
 */
package com.baidu.waimai.crowdsourcing.helper;

import com.baidu.waimai.rider.base.helper.LocationHelper;

final class LocateTimeoutTask implements Runnable {
    final LocationTracker tracker;

    LocateTimeoutTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.locating.set(false);
        LocationHelper.getInstance().stopLocation(tracker.service);
        LocationTracker.logTrace("startLocate", "time out");
    }
}

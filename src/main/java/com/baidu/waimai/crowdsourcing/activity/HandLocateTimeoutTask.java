/*
 * Runs when no location fix has cancelled it first: it logs a timeout, shows the same retry
 * message used for an invalid fix and stops location updates. HandLocateLocationListener removes
 * this task from the handler as soon as a fix arrives.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;

final class HandLocateTimeoutTask implements Runnable {
    final HandLocateActivity hostActivity;

    HandLocateTimeoutTask(HandLocateActivity hostactivity) {
        hostActivity = hostactivity;
    }

    @Override
    public final void run() {
        ModuleManager.getCommonModule().log(hostActivity.getLogTag(), "onReceiveLocation()", "timeout");
        HandLocateActivity.showLocateFailed(hostActivity, hostActivity.getResources().getString(R.string.handlocate_retry1));
        LocationHelper.getInstance().stopLocation(hostActivity);
    }
}

/*
 * Reacts to the system's once-a-minute time-tick broadcast for StrongService1. Every tick makes
 * sure StrongService2 is running, and every third tick also starts the location service if needed
 * and writes a log line.
 */
package com.baidu.waimai.crowdsourcing.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.waimai.rider.base.helper.ModuleManager;

final class TimeTickReceiver extends BroadcastReceiver {

    final StrongService1 service;
    private static final int CHECK_TIP = 3;

    private int tickCount = CHECK_TIP;

    TimeTickReceiver(StrongService1 service){
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.e("StrongService1", "ACTION_TIME_TICK");

        if (Intent.ACTION_TIME_TICK.equals(action)) {

            service.ensureStrongService2Running();

            // tickCount starts at 3 and counts down: the first two ticks leave 2 and 1, and the
            // third reaches 0, runs the check and resets the count to 3.
            tickCount--;
            if (tickCount <= 0) {
                tickCount = CHECK_TIP;
                service.startLocationServiceIfNeeded();
                ModuleManager.getLocationModule().log("StrongService1", "onReceive", "time tick notice");
            }
        }
    }
}

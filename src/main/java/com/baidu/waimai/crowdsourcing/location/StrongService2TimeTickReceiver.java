/*
 * Lets StrongService2 check StrongService1 on each time-tick broadcast, logging every broadcast it
 * receives.
 */
package com.baidu.waimai.crowdsourcing.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * ACTION_TIME_TICK arrives once a minute. StrongService1 is checked on every tick.
 */
final class StrongService2TimeTickReceiver extends BroadcastReceiver {

    final StrongService2 service;

    StrongService2TimeTickReceiver(StrongService2 service){
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.e("StrongService2", "ACTION_TIME_TICK");

        // Other actions that reach this receiver are logged but otherwise ignored.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            service.ensureStrongService1Running();
        }
    }
}

package com.baidu.waimai.crowdsourcing.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.waimai.rider.base.dialog.EventHub;

/**
 * Screen on posts event 13 and screen off posts event 14, which LocationScheduler uses to move
 * its work between handler messages and alarms.
 */
public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            EventHub.postCode(13);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            EventHub.postCode(14);
        }
    }
}

/*
 * Receives the AlarmTimer's repeating alarm broadcast and calls the timer's listener. A call is
 * skipped when it comes within minInterval of the last tick from either source.
 */
package com.baidu.waimai.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听Alarm的广播接受者
 * 
 */
final class TickReceiver extends BroadcastReceiver {

    /** Out timer */
    final AlarmTimer timer;

    /**
     * Constructor
     */
    TickReceiver(AlarmTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!timer.action.equals(intent.getAction())) {
            return;
        }
        // 大于最低时间间隔,进行回调
        long currentTime = System.currentTimeMillis();
        if (currentTime - timer.lastTickTime > timer.minInterval) {
            timer.lastTickTime = currentTime;
            if (timer.listener != null) {
                timer.listener.onTick();
            }
        }
    }

}

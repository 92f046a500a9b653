/*
 * Schedules inexact repeating wakeup alarms that start a given service with an action, and cancels
 * them again for services or for action-only broadcasts. Callers pass times in seconds. Each
 * cancel rebuilds the same component-plus-action Intent shape that was scheduled, so the system
 * can find the alarm by matching that Intent.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Every PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT (immutable). Matching uses component and
 * action but ignores extras, so there is one alarm per class and action, and a later call replaces
 * its "from" extra.
 */
public final class AlarmUtil {

    public static void setRepeatingAlarm(Context context, long startSeconds, long intervalSeconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        intent.putExtra("from", "AlarmService");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Seconds become milliseconds on the elapsed-realtime clock, which keeps counting in deep
        // sleep, and the WAKEUP type wakes the device. For example, startSeconds=30 and
        // intervalSeconds=60 give a first trigger at elapsedRealtime()+30000 and a 60000 ms
        // period. Being inexact, the system may shift triggers to batch them.
        manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + startSeconds * 1000L, intervalSeconds * 1000L, pendingIntent);
    }

    public static void setRepeatingAlarmFromNow(Context context, long intervalSeconds, Class<?> cls, String action) {
        // A start offset of 0 puts the first trigger at the current elapsed time, so the service
        // fires at once and then every intervalSeconds.
        setRepeatingAlarm(context, 0L, intervalSeconds, cls, action);
    }

    public static void cancelServiceAlarm(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // No "from" extra is set here, but extras are ignored in matching, so this still finds the
        // alarm that setRepeatingAlarm made for the same class and action.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);
    }

    public static void cancelBroadcastAlarm(Context context, String action) {
        AlarmManager am = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("from", "cancelTriggerReceive");
        // This Intent has no component, and a broadcast PendingIntent never matches a service one,
        // so only broadcast alarms with this action are cancelled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }
}

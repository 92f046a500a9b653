/*
 * Drives a periodic listener callback from two sources: a main-thread Handler loop run by
 * TickRunnable, and a repeating system alarm whose broadcast reaches TickReceiver. start sets up
 * both sources and registers the receiver, and stop cancels both and unregisters it. Both paths
 * share lastTickTime and minInterval. After start, any callback from either source that comes
 * within five seconds of the previous one is dropped. The fields are package-visible because
 * TickRunnable and TickReceiver read and write them directly.
 */
package com.baidu.waimai.link;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** 基于系统Alarm的定时器 */
public final class AlarmTimer {
    
    /** 系统Alarm Action */
    String action = "com.baidu.waimai.action.timer.schedule";
    
    /** 注册标识 */
    private boolean registered = false;
    
    /** 主线程Handler */
    Handler handler = new Handler(Looper.getMainLooper());
    
    /** 回调间隔 */
    long tickInterval;
    
    /** 回调重复间隔 */
    private long repeatInterval;
    
    /** 最小回调间隔 */
    long minInterval;
    
    /** 最近一次回调时间 */
    long lastTickTime;
    
    /** Tick 回调Runnable */
    Runnable tickRunnable = new TickRunnable(this);
    
    /** Listener */
    TickListener listener;
    
    private Context context;
    
    /**
     * 构造器
     * @param context 上下文
     * @param action Alarm Action
     * @param listener 回调监听器
     */
    public AlarmTimer(Context context, String action, TickListener listener) {
        this.context = context;
        this.action = action;
        this.listener = listener;
    }
    

    /** 监听接口 */
    public interface TickListener {
        /** 回调方法 */
        void onTick();
    }
    
    /** 系统Alarm回调广播接收器 */
    private BroadcastReceiver receiver = new TickReceiver(this);

    /**
     * 取消Tick回调
     */
    private void cancelTick() {
        // Removes only the pending posts of tickRunnable; a scheduled system alarm is left in
        // place.
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * 取消系统Alarm回调
     */
    private void cancelAlarm() {
        Intent intent = new Intent();
        intent.setAction(action);
        // Builds a PendingIntent equal to the one made in start (same request code 0 and same
        // action), which is what lets AlarmManager.cancel match that alarm and remove it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 停止
     */
    public final void stop() {
        cancelTick(); // 去除handle的runnable
        cancelAlarm(); // 取消Alarm回调
        // The flag keeps stop from unregistering a second time; an unregisterReceiver failure is
        // caught and only printed.
        if (registered) { // 解除广播监听器
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            registered = false;
        }
    }

    /**
     * @param tickInterval
     *            Tick间隔,大于0时通过主线程Handler立即开始并按该间隔重复回调
     * @param repeatInterval
     *            重复间隔,大于0时设置系统Alarm,从开启时开始计时按该间隔重复
     */
    public final void start(long tickInterval, long repeatInterval) {
        long startDelay = 0;

        this.tickInterval = tickInterval;
        this.repeatInterval = repeatInterval;
        // Sets a 5000 ms floor between listener calls, shared by both tick sources. lastTickTime
        // starts at 0, so the first tick after construction always passes the check.
        this.minInterval = 5 * 1000; // 5秒

        if (this.tickInterval > 0) {
            cancelTick(); // 去除已经启动的回调
            // startDelay is 0, so the first tick runs as soon as the main looper reaches it, and
            // TickRunnable then reposts itself every tickInterval. Example: start(60000, 0) calls
            // the listener now and then about every 60 s.
            handler.postDelayed(tickRunnable, startDelay);
        }
        
        // 在开启后第一次回调
        long firstAlarmTime = startDelay + this.repeatInterval;

        if (this.repeatInterval > 0) {
            cancelAlarm(); // 取消Alarm回调
            Intent intent = new Intent();
            intent.setAction(action);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes an absolute wall-clock trigger time. With repeatInterval 300000,
            // the first broadcast arrives five minutes from now and then every five minutes,
            // waking the device if it is asleep.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTime
                    + System.currentTimeMillis(), this.repeatInterval,
                    pendingIntent);
        }

        IntentFilter filter = new IntentFilter(action);
        try {
            // From API 33, RECEIVER_NOT_EXPORTED limits this runtime receiver to broadcasts from
            // this app or the system, and the alarm broadcast is sent as this app.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        registered = true;
    }

}

/*
 * Decides when LocationService runs its location and order-update work: by Handler messages while
 * the screen is on, and by repeating AlarmManager alarms while it is off. Message 11 (location)
 * and message 12 (order update) go through ServiceStartCallback, which starts the service with the
 * matching action; the alarms start it with the same actions through AlarmUtil. Screen events 13
 * and 14 arrive over EventBus and move pending work from one mechanism to the other, using the
 * time left since the service's last run. stop() undoes the constructor's registrations and
 * cancels all pending work.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.crowdsourcing.receiver.AlarmReceiver;
import com.baidu.waimai.crowdsourcing.receiver.ScreenReceiver;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import de.greenrobot.event.EventBus;

final public class LocationScheduler {
    private LocationService service;
    private AlarmReceiver alarmReceiver;
    private ScreenReceiver screenReceiver;
    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so the scheduler must be
     * built on a Looper thread. Each message it delivers starts the service.
     */
    private final Handler handler = new Handler(new ServiceStartCallback(this));

    public LocationScheduler(LocationService service) {
        this.service = service;
        this.alarmReceiver = new AlarmReceiver();
        this.screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        RiderUtils.registerReceiver(this.screenReceiver, filter);
        RiderUtils.registerReceiver(this.alarmReceiver, new IntentFilter("rider.action.location"));
        EventHub.getInstance();
        // After registration, onEvent receives BusEvents posted on the default bus, and stop()
        // unregisters. Greenrobot EventBus throws if the same instance is registered twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Seconds until the next order update is due: def_span minus the whole seconds since the
     * service's last poll. For example, span 60 and a last poll 45.8 s ago give 60-45=15. The
     * result is negative when overdue, which makes a handler message or alarm fire at once.
     */
    private long getUpdateTimeLeft() {
        long updateSpan = RemoteConfig.getConfigInt("def_span");
        long elapsedTimeFromLastUpdate = (SystemClock.elapsedRealtime() - this.service.getLastPollingTime()) / 1000L;
        return updateSpan - elapsedTimeFromLastUpdate;
    }

    /**
     * Same calculation for location, using LocationTracker's span and the service's last location
     * time. For example, span 30 and a last fix 20 s ago leave 10.
     */
    private long getLocationSecondsLeft() {
        long locationSpan = LocationTracker.getLocationSpan();
        long elapsedTimeFromLastLocation = (SystemClock.elapsedRealtime() - this.service.getLocationTime()) / 1000L;
        return locationSpan - elapsedTimeFromLastLocation;
    }

    public void stop() {
        // Pending handler messages are dropped first, so no queued message can start the service
        // after stop.
        handler.removeCallbacksAndMessages(null);
        AlarmUtil.cancelServiceAlarm(this.service, LocationService.class, "rider.action.update_order");
        AlarmUtil.cancelServiceAlarm(this.service, LocationService.class, "rider.action.location");
        // Service and broadcast PendingIntents never match each other, so both kinds are cancelled
        // for each action.
        AlarmUtil.cancelBroadcastAlarm(this.service, "rider.action.update_order");
        AlarmUtil.cancelBroadcastAlarm(this.service, "rider.action.location");
        RiderUtils.unregisterReceiverSafely(this.alarmReceiver);
        RiderUtils.unregisterReceiverSafely(this.screenReceiver);
        EventHub.getInstance();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the screen on, this posts a single message 12 after delaySeconds. With the screen off,
     * it sets a repeating alarm that fires now and then every delaySeconds, so the delay becomes a
     * period.
     */
    public void scheduleOrderUpdate(int delaySeconds) {
        if (RiderUtils.isScreenOn()) {
            scheduleMessage(delaySeconds, 12);
        } else {
            AlarmUtil.setRepeatingAlarmFromNow(service, delaySeconds, LocationService.class, "rider.action.update_order");
        }
    }

    /**
     * Same choice for location: message 11 while the screen is on, otherwise a repeating alarm
     * that starts now with delaySeconds as its period.
     */
    public void scheduleLocation(int delaySeconds) {
        if (RiderUtils.isScreenOn()) {
            scheduleMessage(delaySeconds, 11);
        } else {
            AlarmUtil.setRepeatingAlarmFromNow(service, delaySeconds, LocationService.class, "rider.action.location");
        }
    }

    /**
     * Removing earlier messages of the same kind first leaves at most one pending per kind, so a
     * later call replaces an earlier delay.
     */
    public void scheduleMessage(long delaySeconds, int what) {
        cancelMessage(what);
        this.handler.sendEmptyMessageDelayed(what, delaySeconds * 1000L);
    }

    public void cancelMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * With the screen off this does nothing; no alarm is set.
     */
    public void scheduleLocationIfScreenOn(int delaySeconds) {
        if (RiderUtils.isScreenOn()) scheduleMessage(delaySeconds, 11);
    }

    // 13: screen on, switch from alarms to handler messages; 14: screen off, switch back to alarms
    @SuppressWarnings("unused")
    public void onEvent(BusEvent event) {
        // A null event is ignored.
        if (event != null) {
            switch (event.getCode()) {
                case 13:
                    // Each call reads the clock again, so the logged values can differ slightly
                    // from the ones used to schedule below.
                    LocationTracker.logTrace("onEvent()", "SCREEN_ON：updateTimeLeft=" + getUpdateTimeLeft() + "，locationTimeLeft=" + getLocationSecondsLeft());
                    Log.e("LocationService", "SCREEN_ON：updateTimeLeft=" + getUpdateTimeLeft() + "，locationTimeLeft=" + getLocationSecondsLeft());
                    // Only the service alarms set by this class are cancelled here.
                    AlarmUtil.cancelServiceAlarm(this.service, LocationService.class, "rider.action.update_order");
                    AlarmUtil.cancelServiceAlarm(this.service, LocationService.class, "rider.action.location");
                    // The delays are what is left of each span, so the work keeps its rhythm
                    // rather than restarting the count.
                    scheduleMessage(getLocationSecondsLeft(), 11);
                    scheduleMessage(getUpdateTimeLeft(), 12);
                    break;
                case 14:
                    LocationTracker.logTrace("onEvent()", "SCREEN_OFF：updateTimeLeft=" + getUpdateTimeLeft() + "，locationTimeLeft=" + getLocationSecondsLeft());
                    Log.e("LocationService", "SCREEN_OFF：updateTimeLeft=" + getUpdateTimeLeft() + "，locationTimeLeft=" + getLocationSecondsLeft());
                    cancelMessage(12);
                    cancelMessage(11);
                    // The first trigger comes after the time left, then the alarm repeats every
                    // full span. For example, def_span 60 and a last poll 50 s ago give a first
                    // alarm in 10 s, then about every 60 s.
                    AlarmUtil.setRepeatingAlarm(service, getUpdateTimeLeft(), RemoteConfig.getConfigInt("def_span"), LocationService.class, "rider.action.update_order");
                    AlarmUtil.setRepeatingAlarm(service, getLocationSecondsLeft(), LocationTracker.getLocationSpan(), LocationService.class, "rider.action.location");
                    break;
            }
        }
    }

}

/*
 * Coordinates periodic location reporting for a LocationService. A platform location listener and
 * calls to locateAndUpload both trigger startLocate3, which runs one Baidu SDK request at a time,
 * guarded by the locating flag and a 20 s timeout on the main-thread handler. Accepted fixes
 * collect in locationCache, and uploadCachedPositions posts the whole cache together with the
 * session parameters. locateAndUpload also switches a static save mode: after save_mode minutes
 * without pending orders it closes the platform listener and uses a longer span, and it reopens
 * the listener when orders appear. release cancels the timeout, the requests and the listener.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.location.BDLocationListener;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.crowdsourcing.model.LocationCacheModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationTracker {

    /**
     * distance, speed and locationInterval are written by BaiduLocationCallback for the current
     * fix and reported in the upload parameters.
     */
    double distance;
    double speed;
    double lastLatitude;
    double lastLongitude;
    boolean forceUpload;
    /**
     * Milliseconds between the current fix and the last accepted one.
     */
    long locationInterval = 0;

    //上次定位的时间
    long lastLocationTime = 0;

    /**
     * Elapsed-realtime of the last platform listener callback or listener start; locateAndUpload
     * restarts the listener once this is listen_restart_time minutes old.
     */
    long lastListenerTime = 0;
    /**
     * Counts startLocate3 calls made while a request was already running; it is reset only when it
     * passes 5.
     */
    private int locatingCount = 0;
    /**
     * True from startLocate3 until a fix is handled, the timeout fires, the overlap limit is hit
     * or release runs.
     */
    AtomicBoolean locating = new AtomicBoolean(false);
    /**
     * Each entry maps lat, lng, r, type and time to strings, oldest first, and
     * BaiduLocationCallback trims it against loc_cache_max.
     */
    List<Map<String, String>> locationCache = new ArrayList<Map<String, String>>();
    private RiderNetInterface netInterface;

    /**
     * Bound to the main looper, so the timeout runs on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable timeoutRunnable = new LocateTimeoutTask(this);
    private BDLocationListener baiduListener = new BaiduLocationCallback(this);
    private LocationListener gpsListener = new GpsLocationListener(this);
    private long startTime;
    LocationService service;
    private LocationManager locationManager;
    /**
     * Static so getLocationSpan can read it without an instance; the constructor and release both
     * reset it to false.
     */
    private static boolean saveMode = false;

    public LocationTracker(LocationService locationService) {
        this.service = locationService;
        netInterface = new RiderNetInterface(locationService);
        locationManager = (LocationManager) locationService.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        startTime = SystemClock.elapsedRealtime();
        saveMode = false;

        // requestOnce asks Baidu for an initial fix, which goes to the same callback as later
        // fixes.
        LocationHelper.getInstance().requestOnce(service, baiduListener);
        startLocationListener();

    }

    public static void logTrace(String method, String content) {
        ModuleManager.getLocationModule().log("TraceHelper", method, content);
    }

    public void startLocate3() {
        if (locating.get()) {
            // 避免重复调用
            logTrace("startLocate()", "isLoacting");
            // Example: the sixth call that finds a request in flight pushes the counter to 6,
            // which abandons that request by stopping Baidu and clearing the flag, so the next
            // call starts afresh.
            locatingCount++;
            if (locatingCount > 5) {
                locatingCount = 0;
                locating.set(false);
                LocationHelper.getInstance().stopLocation(service);
                logTrace("startLocate()", "mLocatingCount > 5");
            }
        } else {
            // The flag is set first, so overlapping calls from the platform listener and
            // locateAndUpload are turned away.
            locating.set(true);
            logTrace("startLocate()", "start");
            // 20s定位超时
            handler.postDelayed(timeoutRunnable, 20 * 1000);
            LocationHelper.getInstance().startLocation(service);
        }
    }

    public long getLastLocationTime() {
        return lastLocationTime;
    }

    public void release() {
        // Passing null removes every pending callback, including the locate timeout.
        handler.removeCallbacksAndMessages(null);
        LocationHelper.getInstance().release(service);
        netInterface.cancelAllRequests(true);
        closeLocationListener2();
        locating.set(false);
        saveMode = false;
    }

    public void uploadCachedPositions() {
        // Nothing is posted while RiderUtils.isReady is set, matching the early return in
        // BaiduLocationCallback.
        if (!RiderUtils.isReady) {
            if (locationCache != null && locationCache.size() > 0) {
                logTrace("onReceiveLocation()", "postMuliplePosition");
                String positions;
                if (locationCache != null && locationCache.size() > 0) {
                    List<LocationCacheModel> list = new ArrayList<LocationCacheModel>();
                    // Null cache items are skipped; with no usable item the payload is the literal
                    // "[]".
                    for (Map<String, String> item : locationCache) {
                        LocationCacheModel model;
                        if (item != null) {
                            model = new LocationCacheModel(item.get("lat"), item.get("lng"), item.get("r"),
                                    item.get("type"), item.get("time"));
                        } else {
                            model = null;
                        }
                        if (model != null) {
                            list.add(model);
                        }
                    }
                    positions = !RiderUtils.isListEmpty(list) ? RiderUtils.toJson(list) : "[]";
                } else {
                    positions = "[]";
                }
                // The callback snapshots the cache at this moment, so only these entries are
                // removed on success.
                netInterface.postPosition26(positions, UserSession.getInstance()
                        .getParams(), new PositionUploadCallback(this));
            } else {
                logTrace("onReceiveLocation()", "cache is null");
            }
        }
    }

    public static int getLocationSpan() {
        // Both spans come from remote config; loc_span_save is used while save mode is on.
        return saveMode ? RemoteConfig.getConfigInt("loc_span_save") : RemoteConfig.getConfigInt("loc_span");
    }

    public void locateAndUpload() {
        logTrace("startLocateAndUpload()", "start");
        // Set before startLocate3 so the next accepted fix posts even when the cache is below
        // loc_cache_limit.
        forceUpload = true;
        startLocate3();
        int span = getLocationSpan();
        UserSession.getInstance().updateParam("p_l_s", String.valueOf(span));
        logTrace("updateLocationScanSpan()", "span=" + span);
        if (service != null) {
            // When the service's last poll is over 120 s old, the order update is triggered with
            // def_span; a poll time of 0 skips this.
            if (service.getLastPollingTime() > 0 && (SystemClock.elapsedRealtime() - service.getLastPollingTime() > 120 * 1000)) {
                service.updateOrder(RemoteConfig.getConfigInt("def_span"));
            }
            service.getLocationClient().scheduleLocationIfScreenOn(span);
        }
        // Integer division floors: 179000 ms since startTime counts as 2 minutes.
        long disMinutes = (SystemClock.elapsedRealtime() - startTime) / 1000 / 60;

        // At most one transition happens per call: start when not in save mode and save_mode
        // minutes have passed, stop when in save mode and orders are pending.
        boolean needStartSaveMode = (!saveMode) ? disMinutes >= RemoteConfig.getConfigInt("save_mode") : false;
        boolean needStopSaveMode = saveMode ? (UserInfoStore.getInstance().hasPendingOrders()) : false;
        if (needStartSaveMode) {
            logTrace("needStartSaveMode()", "disMinutes=" + disMinutes + ">" + RemoteConfig.getConfigInt("save_mode"));
        }
        if (needStartSaveMode) {
            logTrace("startSaveMode()", "start");
            closeLocationListener2();
            saveMode = true;
            if (service != null && service.getLocationClient() != null) {
                AlarmUtil.cancelServiceAlarm(service, LocationService.class, "rider.action.location");
                AlarmUtil.cancelBroadcastAlarm(service, "rider.action.location");
                service.getLocationClient().scheduleLocation(RemoteConfig.getConfigInt("loc_span_save"));
            }
        } else if (needStopSaveMode) {
            logTrace("stopSaveMode()", "stop");
            startLocationListener();
            saveMode = false;
            if (service != null && service.getLocationClient() != null) {
                AlarmUtil.cancelServiceAlarm(service, LocationService.class, "rider.action.location");
                AlarmUtil.cancelBroadcastAlarm(service, "rider.action.location");
                service.getLocationClient().scheduleLocation(RemoteConfig.getConfigInt("loc_span"));
            }
        }

        // Pending orders reset the idle clock, so save mode starts only after save_mode minutes in
        // which no call saw pending orders; the decision above already used the old startTime.
        if (UserInfoStore.getInstance().hasPendingOrders()) {
            startTime = SystemClock.elapsedRealtime();
        }

        // The restart is skipped in save mode, where the listener stays closed.
        long restartMinutes = (SystemClock.elapsedRealtime() - lastListenerTime) / 1000 / 60;
        if (!saveMode && (restartMinutes >= RemoteConfig.getConfigInt("listen_restart_time"))) {
            logTrace("checkOffsetLocationlistener()", "restart=" + restartMinutes + ">=" + RemoteConfig.getConfigInt("listen_restart_time"));
            startLocationListener();
        }
    }

    /**
     * Incremented per platform fix by GpsLocationListener and reset after each post in
     * BaiduLocationCallback.
     */
    int listenCount = 0;

    private void closeLocationListener2() {
        if (locationManager != null) {
            // A failure to remove updates is logged, not thrown.
            try {
                locationManager.removeUpdates(gpsListener);
                logTrace("closeLocationListener()", "close success");
            } catch (Exception e) {
                logTrace("closeLocationListener()", "close fail " + e.getMessage());
            }
        }
    }

    private void startLocationListener() {
        // Removes any existing registration first, so the listener is never registered twice.
        closeLocationListener2();
        try {
            // With loc_listen off no listener is registered, yet lastListenerTime is still
            // refreshed, which delays the next restart check.
            if (RemoteConfig.getConfigBoolean("loc_listen", true)) {
                LocationManager manager = locationManager;
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setSpeedRequired(false);
                criteria.setCostAllowed(false);
                criteria.setBearingRequired(false); // 是否获取方位角
                criteria.setAltitudeRequired(false);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                // Uses the best enabled provider for these criteria, with a minimum time of
                // trace_time seconds converted to ms and a minimum distance of trace_dis.
                manager.requestLocationUpdates(locationManager.getBestProvider(criteria, true),
                        (RemoteConfig.getConfigInt("trace_time") * 1000),
                        RemoteConfig.getConfigInt("trace_dis"),
                        gpsListener);
            }
            lastListenerTime = SystemClock.elapsedRealtime();
            logTrace("restartLocationListener()", "start");
        } catch (Exception e) {
            // After an exception lastListenerTime keeps its old value, so a later locateAndUpload
            // may try again.
            logTrace("restartLocationListener()", "open fail " + e.getMessage());
        }
    }

}

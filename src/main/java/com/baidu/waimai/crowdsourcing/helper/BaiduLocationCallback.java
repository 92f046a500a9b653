/*
 * Handles each fix that the Baidu location SDK delivers to a LocationTracker, and reads and writes
 * the tracker's fields directly. It measures the time and distance since the last accepted fix to
 * get a speed, then runs the fix through isFilter. An accepted fix is added to
 * tracker.locationCache unless the same coordinates are already cached. The fix is then stored in
 * UserSession, and once the cache reaches loc_cache_limit or an upload was forced, diagnostic
 * parameters are written into the session and tracker.uploadCachedPositions is called. Every path
 * clears tracker.locating so the next startLocate3 can start a request.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.HttpDnsHelper;
import com.baidu.waimai.rider.base.helper.ServerClock;

import java.util.HashMap;
import java.util.Map;

// BDLocationListener baiduListener
// 监听回调函数逻辑： 判断是否可用 -> 计算： locationInterval, distance,speed ->
// 过滤坏点： isFilter -> 缓存位置信息成功
final class BaiduLocationCallback implements BDLocationListener {
    /**
     * Back-reference to the tracker whose cache, timing and flag fields are shared with
     * GpsLocationListener, LocateTimeoutTask and PositionUploadCallback.
     */
    final LocationTracker tracker;

    BaiduLocationCallback(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix has arrived, so the 20 s timeout posted by startLocate3 is cancelled; otherwise it
        // would later stop location requests and clear the flag.
        tracker.handler.removeCallbacks(tracker.timeoutRunnable);

        // While RiderUtils.isReady is set, the fix is ignored entirely: no timing, caching or
        // upload, only the locating flag is released.
        if (RiderUtils.isReady) {
            tracker.locating.set(false);
            return;
        }

        // Milliseconds since the last accepted fix; lastLocationTime starts at 0, so the first
        // interval is the whole elapsedRealtime since boot.
        tracker.locationInterval = SystemClock.elapsedRealtime() - tracker.lastLocationTime;

        // Distance is measured against the location UserSession held before this fix, because
        // setLocation runs later in this method.
        if (location != null && UserSession.getInstance().hasValidLocation()) {
            tracker.distance = RiderUtils.calcDistance(location.getLatitude(), location.getLongitude(),
                    UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude());
        } else {
            // With no previous location or a null fix, the distance is fixed at 1 so the speed
            // stays small and finite.
            tracker.distance = 1;
        }
        // Clamps a zero or negative interval to 1 ms so the speed division below never divides by
        // zero.
        if (tracker.locationInterval <= 0) {
            tracker.locationInterval = 1;
        }

        // Speed is in distance units per second: for example 50 over an interval of 10000 ms gives
        // 50 / 10.0 = 5.0, which isFilter compares against speed_limit.
        tracker.speed = ((tracker.distance * 1.0) / (tracker.locationInterval / 1000.0));

        // isFilter reads the interval and speed just computed, so they must be set before this
        // call.
        boolean isFilter = isFilter(location);
        if (isFilter) {
            // A rejected fix does not update lastLocationTime, so the next interval is still
            // measured from the last accepted fix.
            tracker.locating.set(false);
        } else {
            if (location != null) {
                boolean isLocationExists = false;
                // The duplicate check compares the string forms of latitude and longitude exactly;
                // cached items missing either coordinate are skipped.
                for (Map<String, String> item : tracker.locationCache) {
                    if (item != null) {
                        String lat = item.get("lat");
                        String lng = item.get("lng");
                        if (!RiderUtils.isEmptyText(lat) && !RiderUtils.isEmptyText(lng)) {
                            if (lat.equals(String.valueOf(location.getLatitude()))
                                    && lng.equals(String.valueOf(location.getLongitude()))) {
                                isLocationExists = true;
                                break;
                            }
                        }
                    }
                }

                // An already cached position is not added again, but the fix still goes on to
                // setLocation and the upload decision.
                if (isLocationExists) {
                    tracker.logTrace("addCacheLocation()", "isLocationCacheExists");
                } else {
                    long time = ServerClock.getInstance().getTime();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("lat", String.valueOf(location.getLatitude()));
                    map.put("lng", String.valueOf(location.getLongitude()));
                    map.put("r", String.valueOf(location.getRadius()));
                    map.put("type", RiderUtils.getLocationType(location));
                    // Stored as whole seconds of server time, e.g. 12345678 ms becomes "12345".
                    map.put("time", String.valueOf(time / 1000));

                    tracker.locationCache.add(map);
                    // Only one entry is removed per added fix, so if loc_cache_max drops below the
                    // current size the list shrinks by at most one per fix.
                    if (tracker.locationCache.size() > RemoteConfig.getConfigInt("loc_cache_max")) {
                        // 超出缓存上限时丢弃最早的位置
                        tracker.locationCache.remove(0);
                    }
                    tracker.logTrace("addCacheLocation()", "add=" + String.valueOf(location.getLatitude()) + ","
                            + String.valueOf(location.getLongitude()) + "," + String.valueOf(time / 1000) + ",size="
                            + tracker.locationCache.size());
                }
            } else {
                tracker.logTrace("addCacheLocation()", "location is null");
            }

            // location is non-null here because isFilter rejects null fixes.
            UserSession.getInstance().setLocation(location);

            // 缓存未达上限时，仅在强制上传时上传一次
            boolean needPost = true;
            // Example: with loc_cache_limit 5 and 3 cached fixes, a post happens only if
            // locateAndUpload set forceUpload, and that flag is consumed; at 5 or more cached
            // fixes every accepted fix posts and forceUpload is left unchanged.
            if (tracker.locationCache.size() < RemoteConfig.getConfigInt("loc_cache_limit")) {
                if (tracker.forceUpload) {
                    tracker.forceUpload = false;
                } else {
                    needPost = false;
                }
            }
            if (needPost) {
                // These parameters stay in the session and go out with the upload through
                // UserSession.getParams in uploadCachedPositions.
                UserSession.getInstance().updateParam(
                        "p_s_t",
                        RiderUtils.formatDateTime(ServerClock.getInstance().getTime(),
                                "MM-dd HH:mm:ss"));
                UserSession.getInstance().updateParam("p_lat", "" + location.getLatitude());
                UserSession.getInstance().updateParam("p_l_listen", "" + tracker.listenCount);
                // listenCount, incremented by GpsLocationListener, is reported and then reset, so
                // each post carries the count since the previous post.
                tracker.listenCount = 0;
                UserSession.getInstance().updateParam("p_lon", "" + location.getLongitude());
                UserSession.getInstance().updateParam("p_o_d", "" + RemoteConfig.getConfigInt("offset_limit"));
                UserSession.getInstance().updateParam("p_m_s", "" + RemoteConfig.getConfigInt("min_span"));
                UserSession.getInstance().updateParam("p_ma_s", "" + RemoteConfig.getConfigInt("max_span"));
                UserSession.getInstance().updateParam("p_s_i", "" + RemoteConfig.getConfigInt("incre_span"));
                UserSession.getInstance().updateParam("p_ll_s", "" + RemoteConfig.getConfigInt("long_span"));
                UserSession.getInstance().updateParam("p_u_s", "" + RemoteConfig.getConfigInt("def_span"));
                UserSession.getInstance().updateParam("p_s_v", RiderUtils.getDeviceInfo());
                UserSession.getInstance().updateParam("p_ss", RiderUtils.getScreenSize());
                UserSession.getInstance().updateParam("p_s", RiderUtils.formatPrice(tracker.speed));
                UserSession.getInstance().updateParam("p_l_t",
                        RiderUtils.formatDateTime(tracker.lastLocationTime, "MM-dd HH:mm:ss"));
                UserSession.getInstance().updateParam("p_d", "" + tracker.distance);
                // Interval is sent in whole seconds, e.g. 4500 ms becomes 4.
                UserSession.getInstance().updateParam("p_i_t", "" + tracker.locationInterval / 1000);
                UserSession.getInstance().updateParam("p_o_f", "" + RemoteConfig.getConfigInt("offset_limit"));
                UserSession.getInstance().updateParam("p_r_f", "" + RemoteConfig.getConfigInt("radius_limit"));
                UserSession.getInstance().updateParam("p_s_f", "" + RemoteConfig.getConfigInt("speed_limit"));
                UserSession
                        .getInstance()
                        .updateParam(
                                "d_ip",
                                HttpDnsHelper.getInstance().needIpConnect() ? "true:"
                                        + HttpDnsHelper.getInstance().getIp() : "false");

                // The Wi-Fi flags are written only when the service and its update task exist;
                // otherwise earlier values stay in the session.
                if (tracker.service != null && tracker.service.getUpdateTask() != null) {
                    UserSession.getInstance().updateParam("p_w_o", tracker.service.getUpdateTask().isWifiEnabled() ? "1" : "0");
                    UserSession.getInstance().updateParam("p_w_s", tracker.service.getUpdateTask().isScanAlwaysAvailable() ? "1" : "0");
                }

                // uploadCachedPositions decides whether a request is actually sent; it skips while
                // RiderUtils.isReady is set or the cache is empty.
                tracker.uploadCachedPositions();
            }

            // Only accepted fixes advance this time, which the 3 s repeat check and the next speed
            // calculation both use.
            tracker.lastLocationTime = SystemClock.elapsedRealtime();
            tracker.locating.set(false);
        }
    }

    // 是否丢弃该坐标点
    private boolean isFilter(BDLocation location) {
        // Returns true to drop the fix. Checks run in order and the first match decides: null or
        // zero or MIN_VALUE coordinates, a loc type other than 61 or 161, under 3000 ms since the
        // last accepted fix, a radius above radius_limit, or a speed above speed_limit.
        boolean isFilter = false;

        if (location == null || Double.MIN_VALUE == location.getLatitude() || Double.MIN_VALUE == location.getLongitude()
                || 0 == location.getLatitude() || 0 == location.getLongitude()) {
            // 无效点
            Log.w("LocationService", "【location null】");
            isFilter = true;
        } else if (61 != location.getLocType() && 161 != location.getLocType()) {
            isFilter = true;
            tracker.logTrace(
                    "filterLocation",
                    "invalid=" + location.getLocType() + "," + location.getLongitude() + ","
                            + location.getLatitude());
        } else if (tracker.locationInterval < 3 * 1000) {
            // 重复坐标点
            isFilter = true;
            tracker.logTrace(
                    "filterLocation",
                    "repeated=" + tracker.locationInterval + "," + location.getLongitude() + ","
                            + location.getLatitude());
        } else if (RemoteConfig.getConfigInt("radius_limit") > 0 && location.getRadius() > RemoteConfig.getConfigInt("radius_limit")) {
            isFilter = true;
            tracker.logTrace(
                    "filterLocation",
                    "location too radius=" + location.getRadius() + ">" + RemoteConfig.getConfigInt("radius_limit"));
        } else if (RemoteConfig.getConfigInt("speed_limit") > 0 && tracker.speed > RemoteConfig.getConfigInt("speed_limit")) {
            isFilter = true;
            Log.e("LocationService", "【location too fast】" + tracker.speed + ">" + RemoteConfig.getConfigInt("speed_limit"));
            tracker.logTrace("filterLocation() ", "location too fast=" + tracker.speed + ">" + RemoteConfig.getConfigInt("speed_limit"));
        }

        return isFilter;
    }


}

/*
 * Receives fixes from the platform LocationManager, registered by
 * LocationTracker.startLocationListener, and uses each one only as a trigger. It logs the distance
 * from the previous platform fix, records the callback time and count on the tracker, and asks the
 * tracker for a Baidu fix through startLocate3. Provider changes are only logged.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class GpsLocationListener implements LocationListener {
    final LocationTracker tracker;

    GpsLocationListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            tracker.logTrace("mGPSLocationListener", "location is null ");
        } else {
            String distance;
            // A stored coordinate of 0 or below counts as none, so the first callback logs -1.
            if (tracker.lastLatitude > 0 && tracker.lastLongitude > 0) {
                distance = "" + RiderUtils.calcDistance(tracker.lastLatitude, tracker.lastLongitude, location.getLatitude(), location.getLongitude());
            } else {
                distance = "-1";
            }
            tracker.logTrace("【onLocationChanged()】", "distance=" + distance);
            tracker.lastLatitude = location.getLatitude();
            tracker.lastLongitude = location.getLongitude();
            // lastListenerTime feeds the listener restart check in locateAndUpload.
            tracker.lastListenerTime = SystemClock.elapsedRealtime();
            tracker.listenCount++;

            tracker.startLocate3();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        tracker.logTrace("onProviderDisabled()", "onProviderDisabled=" + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        tracker.logTrace("onProviderEnabled()", "onProviderEnabled=" + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Other statuses, such as AVAILABLE, are not logged.
        if (status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            tracker.logTrace("onProviderDisabled", "onStatusChanged=" + provider);
        }
    }
}

// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry; a
// positioning device and service are not rebuilt), written from its callers in this project:
// hands its listeners a fix taken from a setting a run can set: the system properties
// "rider.location.lat" and "rider.location.lng" (optional "rider.location.radius" in metres and
// "rider.location.addr"). With none set, the fix has loc type 62 (no fix). Fixes arrive on the
// main looper: one after start() and after each requestLocation(), and every scan span while
// started when the span is 1000 ms or more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final int LOC_TYPE_GPS = 61;
    private static final int LOC_TYPE_NONE = 62;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mDeliverTask = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    private final Runnable mScanTask = new Runnable() {
        @Override
        public void run() {
            if (mStarted && mOption.mScanSpan >= 1000) {
                deliver();
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mDeliverTask);
        if (mOption.mScanSpan >= 1000) {
            mHandler.postDelayed(mScanTask, mOption.mScanSpan);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliverTask);
        mHandler.removeCallbacks(mScanTask);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void requestLocation() {
        if (mStarted) {
            mHandler.post(mDeliverTask);
        }
    }

    private void deliver() {
        if (!mStarted) {
            return;
        }
        BDLocation location = readFix();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static BDLocation readFix() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("rider.location.lat");
        String lng = System.getProperty("rider.location.lng");
        try {
            if (lat != null && lng != null) {
                location.mLatitude = Double.parseDouble(lat);
                location.mLongitude = Double.parseDouble(lng);
                location.mRadius = Float.parseFloat(System.getProperty("rider.location.radius", "10"));
                location.mAddrStr = System.getProperty("rider.location.addr");
                location.mLocType = LOC_TYPE_GPS;
                return location;
            }
        } catch (NumberFormatException e) {
            location = new BDLocation();
        }
        location.mLocType = LOC_TYPE_NONE;
        return location;
    }
}

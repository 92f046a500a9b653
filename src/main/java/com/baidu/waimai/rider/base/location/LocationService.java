/*
 * Keeps two listener lists, a lasting one and a one-shot one, and fans each received location out
 * to them. requestLocation asks LocationHelper for a single result, with this object as receiver,
 * and starts locating. onReceiveLocation releases the helper's client, stores the location in
 * UserSession, calls the lasting listeners, then the one-shot ones, which it empties first.
 */
package com.baidu.waimai.rider.base.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.helper.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each fix of a one-shot request to the registered listeners and to the listener of that
 * request, after storing it in UserSession. The requests go through LocationHelper.
 */
public final class LocationService implements BDLocationListener {

    /**
     * Called for every location; addListener rejects null and duplicates.
     */
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    /**
     * Called for the next location only; emptied in onReceiveLocation.
     */
    private final List<LocationListener> onceListeners = new ArrayList<LocationListener>();

    private LocationService() {
    }

    public static LocationService getInstance() {
        return ServiceHolder.INSTANCE;
    }

    public final void addListener(LocationListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(LocationListener listener) {
        // Removes the listener from both lists, so a pending one-shot listener is dropped too.
        this.listeners.remove(listener);
        this.onceListeners.remove(listener);
    }

    public final void requestLocation() {
        LocationHelper.getInstance().requestOnce(BaiduRiderApplication.getInstance(), this);
        LocationHelper.getInstance().startLocation(BaiduRiderApplication.getInstance());
    }

    /**
     * The listener gets the next fix only.
     */
    public final void requestLocation(LocationListener listener) {
        // A listener already waiting is not added twice, but a new request still starts.
        if (listener != null && !this.onceListeners.contains(listener)) {
            this.onceListeners.add(listener);
        }
        requestLocation();
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // One fix per request: the client is released before the listeners run.
        LocationHelper.getInstance().release(BaiduRiderApplication.getInstance());
        UserSession.getInstance().setLocation(location);
        // Loops over a copy, so a listener may add or remove listeners during its callback without
        // breaking the loop.
        for (LocationListener listener : new ArrayList<LocationListener>(this.listeners)) {
            listener.onReceiveLocation(location);
        }
        // The list is cleared before the calls. A one-shot listener that asks again inside its
        // callback therefore stays queued for the following location instead of being wiped.
        List<LocationListener> once = new ArrayList<LocationListener>(this.onceListeners);
        this.onceListeners.clear();
        for (LocationListener listener : once) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * Holder idiom: class initialisation creates the instance on the first getInstance call,
     * lazily and once.
     */
    private static final class ServiceHolder {
        private static final LocationService INSTANCE = new LocationService();
    }
}

/*
 * Acts as a singleton holding one Baidu LocationClient and its listener per context. createClient,
 * reached through startTracking or requestOnce, builds and stores a configured client without
 * starting it. startLocation registers the listener and starts the client, or requests a new
 * location if the client is already running. stopLocation unregisters the listener and stops the
 * client, and release does the same and then forgets the entry. A client must be created for a
 * context before startLocation has any effect.
 */
package com.baidu.waimai.rider.base.helper;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;
import java.util.Map;

public final class LocationHelper {
    public static final LocationClientOption.LocationMode DEFAULT_MODE = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * Keyed by the context object itself, so the map holds each context until release removes its
     * entry.
     */
    private Map<Object, LocationEntry> clients = new HashMap<>();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return LocationHolder.INSTANCE;
    }

    public final void startLocation(Context context) {
        LocationEntry entry = this.clients.get(context);
        // With no entry for this context the call does nothing, which is why createClient has to
        // come first.
        if (entry != null && entry.client != null && entry.listener != null) {
            // The listener is registered only on the first start; a client that is already running
            // just gets requestLocation.
            if (!entry.client.isStarted()) {
                entry.client.registerLocationListener(entry.listener);
                entry.client.start();
                return;
            }
            entry.client.requestLocation();
        }
    }

    public final void startTracking(Context context, BDLocationListener locationListener) {
        // A 5000 ms scan span in bd09ll coordinates, without address lookup.
        createClient(context, locationListener, DEFAULT_MODE, "bd09ll", 5000, false);
    }

    public final void createClient(Context context, BDLocationListener listener, LocationClientOption.LocationMode mode, String coorType, int scanSpan, boolean isNeedAddress) {
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(coorType);
        option.setLocationMode(mode);
        option.setScanSpan(scanSpan);
        option.setOpenGps(true);
        option.setIsNeedAddress(isNeedAddress);
        client.setLocOption(option);
        // Replacing an entry only swaps the map value; stopping the previous client is left to
        // stopLocation.
        if (this.clients.get(context) != null) {
            this.clients.remove(context);
        }
        this.clients.put(context, new LocationEntry(client, listener));
    }

    public final void stopLocation(Context context) {
        LocationEntry entry = this.clients.get(context);
        if (entry != null && entry.client != null && entry.listener != null) {
            entry.client.unRegisterLocationListener(entry.listener);
            entry.client.stop();
        }
    }

    public final void requestOnce(Context context, BDLocationListener listener) {
        // Same mode and coordinates as startTracking, but with a scan span of 0 and address lookup
        // enabled.
        createClient(context, listener, DEFAULT_MODE, "bd09ll", 0, true);
    }

    public final void release(Context context) {
        // Stopping happens before removal so the entry, and with it the registered listener, can
        // still be found.
        stopLocation(context);
        if (this.clients.get(context) != null) {
            this.clients.remove(context);
        }
    }

    /**
     * The holder class delays creating the singleton until getInstance first runs, and JVM class
     * initialisation ensures a single instance.
     */
    private static final class LocationHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    /**
     * Pairs a client with the listener registered on it, so that stopping can unregister exactly
     * that listener.
     */
    private static final class LocationEntry {
        final LocationClient client;
        final BDLocationListener listener;

        LocationEntry(LocationClient client2, BDLocationListener locationListener) {
            this.client = client2;
            this.listener = locationListener;
        }
    }
}

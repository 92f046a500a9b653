// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; a map renderer
// and its services are not rebuilt), written from its callers in this project:
// how the own position is shown.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}

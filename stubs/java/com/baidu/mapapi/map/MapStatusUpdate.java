// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; a map renderer
// and its services are not rebuilt), written from its callers in this project:
// a change of the map's status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final MapStatus mStatus;
    private final LatLng mTarget;
    private final float mZoomBy;

    MapStatusUpdate(MapStatus status, LatLng target, float zoomBy) {
        mStatus = status;
        mTarget = target;
        mZoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        if (mStatus != null) {
            return mStatus;
        }
        return new MapStatus(mTarget != null ? mTarget : current.target, current.zoom + mZoomBy);
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; its route
// service is not rebuilt), written from its callers in this project:
// a start or end point of a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public final class PlanNode {

    private final LatLng mLocation;

    private PlanNode(LatLng location) {
        mLocation = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}

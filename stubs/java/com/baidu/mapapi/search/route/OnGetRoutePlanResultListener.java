// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; its route
// service is not rebuilt), written from its callers in this project:
// told the answer of a route search.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetBikingRouteResult(BikingRouteResult result);
}

package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.mapapi.map.BaiduMap;

/**
 * The first route is planned once the map has loaded.
 */
final class RouteMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final RoutePlanActivity activity;

    RouteMapLoadedCallback(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLoaded() {
        activity.reload();
    }
}

/*
 * Handles the biking route result for the rider-to-user leg and then redraws the map markers; the
 * static showMarkers is also called by the two-leg listener, with withShop true, so both flows
 * draw markers the same way.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the one-leg search, rider to user: keeps the route and shows the rider and the user on
 * the map.
 */
final class DirectRouteResultListener implements OnGetRoutePlanResultListener {
    final RoutePlanActivity activity;

    DirectRouteResultListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetBikingRouteResult(BikingRouteResult result) {
        // A null result and any error code both count as no route; firstRouteResult then keeps
        // whatever it held before.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            RiderUtils.showToast("未找到骑行路线");
        } else {
            activity.firstRouteResult = result;
        }
        // Runs on success and failure alike, so the rider and user markers appear even without a
        // route.
        showMarkers(activity, false);
    }

    /**
     * Redraws the rider, the user and, with withShop, the shop, and fits the map to them.
     */
    static void showMarkers(RoutePlanActivity activity, boolean withShop) {
        // Without a map view there is nothing to draw on, so the call does nothing.
        if (activity.mMapView == null) {
            return;
        }
        // Markers are added as shop, user, rider; any point still null is left out, so the list
        // may be empty, e.g. with only riderLatLng set it holds one marker.
        List<OverlayOptions> overlayOptions = new ArrayList<>();
        if (withShop && activity.shopLatLng != null) {
            overlayOptions.add(new MarkerOptions().position(activity.shopLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_marker_fetch)));
        }
        if (activity.userLatLng != null) {
            overlayOptions.add(new MarkerOptions().position(activity.userLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_marker_send)));
        }
        if (activity.riderLatLng != null) {
            overlayOptions.add(new MarkerOptions().position(activity.riderLatLng).flat(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_rider_icon)));
        }
        // Clearing first removes every earlier overlay before addOverlays draws the new list, so
        // repeated calls never stack duplicate markers.
        activity.mMapView.getMap().clear();
        activity.addOverlays(overlayOptions);
    }
}

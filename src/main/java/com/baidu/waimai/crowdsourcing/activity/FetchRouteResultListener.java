package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Result of the two-leg search. The first leg (rider to shop) keeps its route and starts the
 * second leg (shop to user) with sendOption; the second leg keeps its route and shows the rider,
 * the shop and the user on the map.
 */
final class FetchRouteResultListener implements OnGetRoutePlanResultListener {
    final RoutePlanActivity activity;
    /** The shop-to-user leg still to search; null for the second leg itself. */
    final BikingRoutePlanOption sendOption;

    FetchRouteResultListener(RoutePlanActivity activity, BikingRoutePlanOption sendOption) {
        this.activity = activity;
        this.sendOption = sendOption;
    }

    @Override
    public final void onGetBikingRouteResult(BikingRouteResult result) {
        boolean found = result != null && result.error == SearchResult.ERRORNO.NO_ERROR;
        if (sendOption != null && found && activity.routeSearch != null) {
            activity.firstRouteResult = result;
            activity.routeSearch.setOnGetRoutePlanResultListener(new FetchRouteResultListener(activity, null));
            activity.routeSearch.bikingSearch(sendOption);
            return;
        }
        if (found) {
            activity.secondRouteResult = result;
        } else {
            RiderUtils.showToast("未找到骑行路线");
        }
        DirectRouteResultListener.showMarkers(activity, true);
    }
}

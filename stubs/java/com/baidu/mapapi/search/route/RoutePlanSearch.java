// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; its route
// service is not rebuilt), written from its callers in this project:
// route planning. With no route service, each search is answered on the main looper with a
// result whose error is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public final class RoutePlanSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("RoutePlanSearch is destroyed");
        }
        final OnGetRoutePlanResultListener listener = mListener;
        if (listener == null || option == null || option.mFrom == null || option.mTo == null) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BikingRouteResult result = new BikingRouteResult();
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                listener.onGetBikingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}

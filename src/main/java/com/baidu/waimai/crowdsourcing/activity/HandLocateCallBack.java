/*
 * Network callback for the manual-location request of HandLocateActivity. On success it empties
 * the activity's cachedLocations. On failure it logs the request URL with an error kind, shows a
 * matching toast and then calls onFinished itself.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;

import java.io.IOException;

import okhttp3.Call;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

final class HandLocateCallBack extends RiderCallBack<Void> {
    final HandLocateActivity hostActivity;

    HandLocateCallBack(HandLocateActivity hostactivity, Activity place) {
        super(place);
        hostActivity = hostactivity;
    }

    @Override
    public final void onCallFailure(Call call, IOException exception) {
        // Checks run from most specific to least: ConnectTimeoutException and
        // HttpHostConnectException are both IOException subclasses, so they must be tested before
        // the general IOException branch or their own messages would never show.
        if (exception instanceof ConnectTimeoutException) {
            ModuleManager.getNetModule().logRequest("-1", "request failure", "" + call.request().url(), "ConnectTimeoutException");
            RiderUtils.showToastRes(R.string.net_time_out);
        } else if (exception instanceof HttpHostConnectException) {
            ModuleManager.getNetModule().logRequest("-1", "request failure", "" + call.request().url(), "HttpHostConnectException");
            RiderUtils.showToastRes(R.string.net_error);
        } else if ((exception instanceof IOException)) {
            ModuleManager.getNetModule().logRequest("-1", "request failure", "" + call.request().url(), "IOException");
            RiderUtils.showToastRes(R.string.net_error);
        } else {
            ModuleManager.getNetModule().logRequest("-1", "request failure", "" + call.request().url(), "unknown_error");
            RiderUtils.showToastRes(R.string.unknown_error);
        }
        // Calling onFinished here ends the request once the failure is reported; the override
        // below only defers to the base class.
        onFinished();
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultSuccess(Void result) {
        // Only success clears cachedLocations; on failure the list is left as it was.
        hostActivity.cachedLocations.clear();
    }
}

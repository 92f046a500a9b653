/*
 * Handles the result of one upload of the cached fixes. It copies the cache when created, so on
 * success exactly those entries are removed, and fixes added while the request was in flight stay
 * for the next upload. Server failures are logged; error code -1003 also stops the location
 * service and posts code message 3. Network failures are reported to the net module and shown as a
 * toast.
 */
package com.baidu.waimai.crowdsourcing.helper;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

final class PositionUploadCallback extends RiderCallBack<Void> {
    final LocationTracker tracker;
    private final List<Map<String, String>> uploaded;

    PositionUploadCallback(LocationTracker tracker) {
        this.tracker = tracker;
        // The snapshot is taken when uploadCachedPositions creates the callback, before the
        // request is sent.
        this.uploaded = new ArrayList<Map<String, String>>(tracker.locationCache);
    }

    @Override
    public void onResultSuccess(Void data) {
        // The logged size is taken before removal; removeAll matches maps by content, so entries
        // added after the snapshot stay in the cache.
        LocationTracker.logTrace("postMuliplePosition()", "onResultSuccess，size=" + tracker.locationCache.size());
        // Removes only the fixes that this upload sent.
        tracker.locationCache.removeAll(uploaded);
    }

    @Override
    public void onResultFailure(int errorCode, String errorMsg) {
        // On any failure the cache is left as it is, so the same fixes are sent again with the
        // next upload.
        if (-1003 == errorCode) {
            // An exception from stopping the service or posting the message is printed and does
            // not prevent the log below.
            try {
                if (tracker.service != null) {
                    tracker.service.stopSelf();
                }
                EventHub.getInstance();
                EventHub.postCodeMessage(3, errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LocationTracker.logTrace("postMuliplePosition()", "onResultFailure=" + errorCode + "," + errorMsg);
    }

    @Override
    public void onFinished() {
        super.onFinished();
    }

    @Override
    public void onCallFailure(Call request, IOException e) {
        // Checks go from most to least specific, because both named exception types are
        // IOException subclasses and would otherwise fall into the general branch.
        if (e instanceof ConnectTimeoutException) {//首先判断时间超时
            ModuleManager.getNetModule().report(
                    "-1",
                    "request failure",
                    "" + request.request().url(),
                    "ConnectTimeoutException");
            RiderUtils.showToastRes(R.string.net_time_out);
        } else if (e instanceof HttpHostConnectException) {//其次判断无网络连接
            ModuleManager.getNetModule().report(
                    "-1",
                    "request failure",
                    "" + request.request().url(),
                    "HttpHostConnectException");
            RiderUtils.showToastRes(R.string.net_error);
        } else if (e instanceof IOException) {//最后判断其他io错误
            ModuleManager.getNetModule().report(
                    "-1",
                    "request failure",
                    "" + request.request().url(),
                    "IOException");
            RiderUtils.showToastRes(R.string.net_error);
        } else {
            ModuleManager.getNetModule().report(
                    "-1",
                    "request failure",
                    "" + request.request().url(),
                    "unknown_error");
            RiderUtils.showToastRes(R.string.unknown_error);
        }

        // onFinished runs after every network failure, once the report and toast are done.
        onFinished();
    }
}

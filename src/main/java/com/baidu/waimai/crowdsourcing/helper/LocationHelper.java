/*
 * Gets one location fix and reports it through LocationCallback. locate() answers straight from
 * UserSession when it holds an unexpired location. Otherwise it stops any running request, stores
 * the callback, arms a 10-second timeout on the main looper and starts the shared base
 * LocationHelper. LocationReceiver then reports the result and cancels the timeout, or
 * LocationTimeoutRunnable reports failure if no result arrives first.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocationListener;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.account.UserSession;

/**
 * 地理位置定位助手
 * 缓存的位置有效时直接返回缓存位置，否则开始定位
 * 开始定位后最多等待10秒，超时则通知定位失败
 */
public final class LocationHelper {
    Context context;
    /**
     * Shared with LocationReceiver and LocationTimeoutRunnable; set only when locate() has to
     * start a new fix.
     */
    LocationCallback callback;

    /**
     * Main-looper handler, so the timeout runs on the UI thread. removeCallbacksAndMessages(null)
     * clears every pending timeout.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable timeoutTask = new LocationTimeoutRunnable(this);
    private BDLocationListener locationListener = new LocationReceiver(this);

    public LocationHelper(Context context) {
        this.context = context;

        // Registers the receiver with the shared base helper at construction, before any locate()
        // call.
        com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().requestOnce(BaiduRiderApplication.getInstance(), locationListener);
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        handler.removeCallbacksAndMessages(null);
        com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().release(BaiduRiderApplication.getInstance());
    }

    public void locate(LocationCallback callback) {
        if (UserSession.getInstance().hasValidLocation() && !UserSession.getInstance().isLocationExpired()) {
            // The cached path calls back synchronously and neither stores the callback nor shows a
            // loading dialog.
            callback.onLocateSuccess(UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude());
        } else {
            handler.removeCallbacksAndMessages(null);
            com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().stopLocation(BaiduRiderApplication.getInstance()); //先停止正在进行的定位

            if (null != context && context instanceof OrderDetailActivity) {
                OrderDetailActivity activity = (OrderDetailActivity) context;
                activity.showLoadingDialog();
            }
            // Stored before the 10,000 ms timeout is posted and the fix is started, so whichever
            // path reports first can reach it.
            this.callback = callback;

            //启动10秒超时计时
            handler.postDelayed(timeoutTask, 1000 * 10);

            //开始定位
            com.baidu.waimai.rider.base.helper.LocationHelper.getInstance().startLocation(BaiduRiderApplication.getInstance());
        }
    }

    public interface LocationCallback {
        void onLocateFailed();

        void onLocateSuccess(double lat, double lng);
    }
}

/*
 * Full-screen map page where the rider asks for a manual location fix. onCreate binds the views,
 * turns on the map's location layer and registers locationListener with LocationHelper. onResume
 * starts a fix when checkGps passes, and the locate button starts one on demand; each attempt
 * shows a loading text, disables the button and arms a 10-second timeout. The static helpers take
 * the activity as a parameter. uploadPosition caches the fix and posts every cached fix as JSON,
 * showAddress and showLocateFailed restore the panel and re-enable the button, and
 * needUploadPosition throttles uploads with a stored elapsed-realtime stamp.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.LocationCacheModel;
import com.baidu.waimai.crowdsourcing.store.AppPreferences;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.helper.ServerClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandLocateActivity extends BaseActivity {
    @Bind(R.id.mapview)
    MapView mMapView;
    @Bind(R.id.ll_address)
    LinearLayout mLlAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_loading_info)
    TextView mTvLoadingInfo;
    @Bind(R.id.tv_locate)
    TextView mTvLocate;

    /*locationListener location result*/
    private BDLocationListener locationListener = new HandLocateLocationListener(this);

    /**
     * Quick repeated taps are dropped by isDoubleClick before the view id is checked.
     */
    @OnClick({R.id.iv_close, R.id.tv_locate})
    public void onClick(final View v) {
        if (RiderUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_locate:
                startLocate2();
                break;
            case R.id.iv_close:
                doFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Plain explicit intent with no extras.
     */
    public static void launch(Context context) {
        Intent i = new Intent();
        i.setClass(context, HandLocateActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hand_locate);
        // Binding must follow setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);

        mMapView.showZoomControls(false);
        BaiduMap baiduMap = mMapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // NORMAL mode, no direction arrow, and a null marker, so the map's default location icon
        // is used.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        baiduMap.setMyLocationConfigeration(config);

        //locate your location
        LocationHelper.getInstance().createClient(this, locationListener, LocationHelper.DEFAULT_MODE, "bd09ll", 5000, true);
    }

    /**
     * A single shared Runnable; each locate attempt posts this same instance with a 10 000 ms
     * delay.
     */
    Runnable locateTimeoutTask = new HandLocateTimeoutTask(this);

    /**
     * Shows the loading text and disables the locate button, which showAddress and
     * showLocateFailed enable again. It arms the timeout, then asks LocationHelper for a fix.
     */
    private void startLocate2() {
        String noticeStr = getResources().getString(R.string.handlocate_locating);
        RiderUtils.hideView(mLlAddress);
        RiderUtils.showView(mTvLoadingInfo);
        getHandler().postDelayed(locateTimeoutTask, 10000L);
        mTvLoadingInfo.setText(noticeStr);

        mTvLocate.setEnabled(false);

        ModuleManager.getCommonModule().log(getLogTag(), "startLocate()", "init");
        LocationHelper.getInstance().startLocation(this);
    }

    /**
     * Each entry maps lat, lng, r, type and time (in seconds) to strings. uploadPosition adds new
     * entries at the end and drops the oldest from the front.
     */
    List<Map<String, String>> cachedLocations = new ArrayList<Map<String, String>>();

    /*
     * Serializes the cached locations to JSON; "[]" when there are none.
     */
    final String buildLocationsJson() {
        if (cachedLocations == null || cachedLocations.size() <= 0) {
            return "[]";
        }

        String result = "[]";

        // A null map gives no model, so it is skipped. If every entry is null the list stays empty
        // and the result remains "[]".
        List<LocationCacheModel> cachedLocationArray = new ArrayList<LocationCacheModel>();
        for (Map<String, String> loc : cachedLocations) {
            LocationCacheModel model = null;
            if (loc != null) {
                model = new LocationCacheModel(loc.get("lat"), loc.get("lng"), loc.get("r"), loc.get("type"), loc.get("time"));
            }
            if (model != null) {
                cachedLocationArray.add(model);
            }
        }

        if (!RiderUtils.isListEmpty(cachedLocationArray)) {
            result = RiderUtils.toJson(cachedLocationArray);
        }

        return result;
    }

    // Caches the location (dropping the oldest beyond "loc_cache_max") and uploads all cached locations.
    static void uploadPosition(HandLocateActivity activity, BDLocation location) {
        if (location != null) {
            // Server time in milliseconds, stored as whole seconds: 90 500 ms becomes "90".
            long time = ServerClock.getInstance().getTime();
            Map<String, String> map = new HashMap<>();
            map.put("lat", String.valueOf(location.getLatitude()));
            map.put("lng", String.valueOf(location.getLongitude()));
            map.put("r", String.valueOf(location.getRadius()));
            map.put("type", RiderUtils.getLocationType(location));
            map.put("time", String.valueOf(time / 1000L));
            activity.cachedLocations.add(map);
            // At most one entry is removed per call. With loc_cache_max 3 and three entries,
            // adding a fourth gives 4 > 3, so the first is removed and the size is back to 3.
            if (activity.cachedLocations.size() > RemoteConfig.getConfigInt("loc_cache_max")) {
                activity.cachedLocations.remove(0);
            }
        }
        // This runs even when location is null, so the cache is posted again unchanged, or "[]" if
        // it is empty.
        activity.getNetInterface()
                .postPosition26(activity.buildLocationsJson(), UserSession.getInstance().getParams(),
                        new HandLocateCallBack(activity, activity));
    }

    /**
     * Falls back to handlocate_retry1 when the message is empty or the literal text "null", then
     * re-enables the locate button.
     */
    static void showLocateFailed(HandLocateActivity activity, String message) {
        RiderUtils.hideView(activity.mLlAddress);
        RiderUtils.showView(activity.mTvLoadingInfo);
        if (!RiderUtils.isEmptyText(message) && !"null".equals(message)) {
            activity.mTvLoadingInfo.setText(message);
        } else {
            activity.mTvLoadingInfo.setText(activity.getResources().getString(R.string.handlocate_retry1));
        }
        activity.mTvLocate.setEnabled(true);
    }

    /**
     * Swaps the loading text for the address row and re-enables the locate button.
     */
    static void showAddress(HandLocateActivity activity, String address) {
        RiderUtils.hideView(activity.mTvLoadingInfo);
        RiderUtils.showView(activity.mLlAddress);
        activity.mTvAddress.setText(address);
        activity.mTvLocate.setEnabled(true);
    }

    // True when no upload was recorded yet or the "hand_loc_time" interval (seconds) has passed; records the new time then.
    static boolean needUploadPosition(HandLocateActivity activity) {
        boolean need = true;
        long lastTime = AppPreferences.getInstance().getLastHandLocateTime();
        long curTime = SystemClock.elapsedRealtime();
        // A stored value of -1 or less counts as no earlier upload.
        if (lastTime > -1L) {
            ModuleManager.getCommonModule().log(activity.getLogTag(), "needUploadPosition()", "lastTime > -1");
            // elapsedRealtime restarts at boot, so curTime < lastTime forces an upload. Example
            // with hand_loc_time 60: last 100 000 and now 170 000 give 70 000 > 60 000, so the
            // result is true and 170 000 is stored. Now 150 000 gives false and leaves the stamp
            // as it was.
            if (curTime < lastTime || curTime - lastTime > RemoteConfig.getConfigInt("hand_loc_time") * 1000) {
                ModuleManager.getCommonModule()
                        .log(activity.getLogTag(), "needUploadPosition()", "curTime-lastTime=" + (curTime - lastTime));
                AppPreferences.getInstance().setLastHandLocateTime(curTime);
            } else {
                need = false;
            }
        } else {
            ModuleManager.getCommonModule().log(activity.getLogTag(), "needUploadPosition()", "lastTime <= -1");
            AppPreferences.getInstance().setLastHandLocateTime(curTime);
        }
        return need;
    }

    @Override
    protected void onDestroy() {
        // The MapView gets each lifecycle call (destroy, pause, resume) from this activity.
        mMapView.onDestroy();
        // Pairs with createClient in onCreate, which registered tracking against this
        // activity.
        LocationHelper.getInstance().release(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locates again each time the screen comes back to the foreground, but only when checkGps
        // passes.
        if (checkGps()) {
            startLocate2();
        }
        mMapView.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation; the screen leaves with bottom_out.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void onEvent(BusEvent event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // Event code 42 closes the screen; other codes get only the base handling.
            case 42:
                doFinish();
                break;
        }
    }

    @Override
    protected String getLogTag() {
        return "HandLocateActivity";
    }
}

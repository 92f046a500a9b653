/*
 * Sets up process-wide services when the application starts, unless this process hosts the
 * package's ":remote" service. In the main process it stores the singleton and loads debug and
 * server configuration. It then configures the image loader, initializes PassManager with its UI,
 * BatSDK, ModuleManager and SDKInitializer, and registers receivers for connectivity and
 * location-provider changes.
 */
package com.baidu.waimai.rider.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Application;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Process;
import android.util.Log;

import com.baidu.batsdk.BatSDK;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.waimai.pass.PassConfiguration;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.ui.PassUIConfiguration;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.KeyValueStore;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.receiver.ConnectivityReceiver;
import com.baidu.waimai.rider.base.receiver.GpsStatusReceiver;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Iterator;
import java.util.List;

/**
 * BaiduRider 骑手送 应用主app类
 */
public class BaiduRiderApplication extends Application {

    /**
     * Set only when onCreate runs its full initialization, so getInstance returns null in the
     * ":remote" process.
     */
    private static BaiduRiderApplication instance;
    public static BaiduRiderApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean init = true;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Lists up to 1000 running services. A match is a service whose pid is this process and
        // whose process name is the package name plus ":remote" (for package a.b, the name
        // a.b:remote); a match skips all initialization below.
        List<RunningServiceInfo> rsilist = am.getRunningServices(1000);
        Iterator<RunningServiceInfo> iter = rsilist.iterator();
        while (iter.hasNext()) {
            RunningServiceInfo rsi = iter.next();
            if (rsi.pid == Process.myPid()) {
                Log.e("BaiduRiderApplication", "info.process: " + rsi.process);
            }
            if (rsi.pid == Process.myPid() && (getPackageName()+":remote").equals(rsi.process)) {
                init = false;
                break;
            }
        }
        if (init) {
            // 先初始化调试及服务器相关配置
            instance = this;
            // initPassSdk further down reads RiderUtils.isOnline and KeyValueStore values, so
            // these two calls stay ahead of it.
            RiderUtils.initDebugConfig();
            RiderUtils.initServerConfig();
            DisplayImageOptions baseoptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
            // Loader threads run at NORM_PRIORITY - 2 (5 - 2 = 3), and only one size of each image
            // is kept in memory. The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes
            // with MD5 file names, and queued tasks run last-in first-out, so the newest requests
            // load first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .denyCacheImageMultipleSizesInMemory()
            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
            .diskCacheSize(50 * 1024 * 1024)
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .defaultDisplayImageOptions(baseoptions)
            .build();
            ImageLoader.getInstance().init(config);
            
            initPassSdk();

            // 初始化bat sdk
            BatSDK.init(this, "YOUR_BATSDK_APP_KEY");
            BatSDK.setCollectScreenshot(false);
            BatSDK.setDebugMode(false);
            BatSDK.setSendPrivacyInformation(false);
            BatSDK.setUploadCrashOnlyWifi(false);

            // 初始化module管理器
            ModuleManager.init(this);

            SDKInitializer.initialize(this);

            // 注册响应网络状态及GPS状态变化的广播接收器
            RiderUtils.registerReceiver(new ConnectivityReceiver(),
                            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            RiderUtils.registerReceiver(new GpsStatusReceiver(),
                            new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    /**
     * Outside the online environment, scheme, host and port are replaced with debug values from
     * KeyValueStore, and the port is parsed by NumberParser. When RiderUtils.passClient is set,
     * PassManager is initialized with it and the built configuration goes unused. The UI manager
     * then takes its button background and text color from AppConfig.
     */
    public final void initPassSdk() {
        PassConfiguration.Builder builder = new PassConfiguration.Builder(this)
                .setHost("auth.example")
                .setPlatform("zhongbao")
                .setAppKey(RiderUtils.getCuid(getApplicationContext()))
                .enableCaptcha();
        // 非线上环境：账号服务地址取自调试配置
        if (!RiderUtils.isOnline()) {
            builder.setScheme(KeyValueStore.get("pass_protocol"))
                    .setHost(KeyValueStore.get("pass_host"))
                    .setPort(NumberParser.parseInt(KeyValueStore.get("pass_port")));
        }
        PassConfiguration cfg = builder.build();
        if(RiderUtils.passClient == null ) {
	        PassManager.getInstance().init(cfg);
        } else {
        	PassManager.getInstance().init(RiderUtils.passClient);
        }
        
        PassUIConfiguration uiConfiguration = new PassUIConfiguration.Builder(this)
                .buttonBackground(AppConfig.DrawableRes.passButtonBackground)
                .buttonTextColor(AppConfig.DrawableRes.passButtonTextColor)
                .build();
        PassUIManager.getInstance().init(uiConfiguration);
    }
}

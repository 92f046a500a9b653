// Stand-in for the Baidu crash reporting SDK (com.baidu.batsdk, not served by any registry; a
// crash reporting service is not rebuilt), written from its callers in this project: the calls
// do nothing.
package com.baidu.batsdk;

import android.app.Activity;
import android.content.Context;

public class BatSDK {

    public static void init(Context context, String appKey) {
    }

    public static void setCollectScreenshot(boolean collect) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setSendPrivacyInformation(boolean send) {
    }

    public static void setUploadCrashOnlyWifi(boolean onlyWifi) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void doActivityStart(Activity activity) {
    }

    public static void doActivityStop(Activity activity) {
    }
}

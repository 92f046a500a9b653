/*
 * Reads configuration values for the link code from the application's manifest meta-data. The
 * public getters each name one fixed com.baidu.waimai.link key and delegate to a private typed
 * reader. Each reader asks PackageManager for the app's own ApplicationInfo with GET_META_DATA.
 * When that lookup fails or no meta-data exists, the readers fall back to false, -1 or null.
 * getAPPJumpActivity additionally splits a fully qualified activity name into its package part and
 * the full name.
 */
package com.baidu.waimai.link.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class MetaDataUtil {

    private MetaDataUtil() {
    }

    /**
     * Returns {packageName, fullActivityName}, or null when the value is missing or cannot be
     * split. For example, "com.example.app.MainActivity" gives {"com.example.app",
     * "com.example.app.MainActivity"}.
     */
    public static String[] getAPPJumpActivity(Context c) {
        try {
            String install = getMetaDataString(c, "com.baidu.waimai.link.callactivity");
            String beanName = "";


            if (!TextUtils.isEmpty(install)) {
                // A value with no dot makes lastIndexOf return -1, so substring throws. The catch
                // below turns that into null.
                beanName = install.substring(0, install.lastIndexOf("."));
            }

            // A leading-dot value such as ".Main" yields an empty package part and therefore null.
            if (!TextUtils.isEmpty(install) && !TextUtils.isEmpty(beanName)) {
                return new String[]{beanName, install};
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static String getAppChannel(Context context) {
        return getMetaDataString(context, "com.baidu.waimai.link.channel");
    }

    /**
     * Converts the int to a string, so unreadable meta-data gives "-1". A missing key gives "0",
     * because Bundle.getInt defaults to 0.
     */
    public static String getAppId(Context context) {
        return MetaDataUtil.getMetaDataInt(context, "com.baidu.waimai.link.aid") + "";
    }

    public static String getHost(Context context) {
        return MetaDataUtil.getMetaDataString(context, "com.baidu.waimai.link.host");
    }

    public static String getInnerHost(Context context) {
        return MetaDataUtil.getMetaDataString(context, "com.baidu.waimai.link.inner.host");
    }

    public static int getInnerPort(Context context) {
        return MetaDataUtil.getMetaDataInt(context, "com.baidu.waimai.link.inner.port");
    }

    private static boolean getMetaDataBoolean(Context context, String key) {
        ApplicationInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA
            info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both an absent key and a failed lookup give false.
        if (info != null && info.metaData != null) {
            return info.metaData.getBoolean(key, false);
        } else {
            return false;
        }
    }

    private static int getMetaDataInt(Context context, String key) {
        ApplicationInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA
            info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info != null && info.metaData != null) {
            // Unlike the -1 fallback below, a key that is absent or holds another type gives
            // Bundle.getInt's default of 0.
            return info.metaData.getInt(key);
        } else {
            return -1;
        }
    }

    private static String getMetaDataString(Context context, String key) {
        ApplicationInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA
            info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info != null && info.metaData != null) {
            // Bundle.getString returns null for an absent key, so callers see null in both the
            // missing-key and failed-lookup cases.
            return info.metaData.getString(key);
        } else {
            return null;
        }
    }

    public static int getPort(Context context) {
        return MetaDataUtil.getMetaDataInt(context, "com.baidu.waimai.link.port");
    }

    public static boolean isWakeLockEnabled(Context context) {
        return MetaDataUtil.getMetaDataBoolean(context, "com.baidu.waimai.link.wakelock");
    }
}

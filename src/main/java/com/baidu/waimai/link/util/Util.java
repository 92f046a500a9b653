/*
 * Gathers device and app facts for the link code from Android system services and PackageManager,
 * plus a few emptiness and parsing helpers. Each getter guards against a null Context or service
 * and returns a neutral value instead of throwing: "" for strings, 0 or -1 for numbers, false for
 * flags. Most methods also catch exceptions from the platform call, but getAndroidId, getScreen
 * and the Build-based getters have no catch. getAppSignature catches only NameNotFoundException.
 */
package com.baidu.waimai.link.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.baidu.android.common.util.CommonParam;

import java.util.Iterator;
import java.util.List;

public final class Util {

    private Util() {
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or "" when there is no context, resolver or value.
     */
    public static String getAndroidId(Context context) {
        if (context == null || context.getContentResolver() == null) {
            return "";
        } else {
            String result = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (result == null) {
                return "";
            } else {
                return result;
            }
        }
    }

    /**
     * Returns the decimal hashCode of the first non-null signature, or "" when there is none. Only
     * NameNotFoundException is caught, so other exceptions from PackageManager reach the caller.
     */
    public static String getAppSignature(Context context) {
        try {
            if (context == null) {
                return "";
            }
            if (context.getPackageManager() == null) {
                return "";
            }

            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            if (info == null || info.signatures == null) {
                return "";
            }

            for (final Signature sig : info.signatures) {
                if (sig != null) {
                    return String.valueOf(sig.hashCode());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }

        return "";
    }

    /**
     * Returns 0 for a null context, a missing PackageManager or any exception, so 0 cannot be told
     * apart from a real failure.
     */
    public static int getAppVersionCode(Context context) {
        try {
            if (context == null) {
                return 0;
            }
            if (context.getPackageManager() == null) {
                return 0;
            }

            int versionCode = 0;

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }

            return versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the versionName from the app's own PackageInfo, or "" when it is null or the lookup
     * fails.
     */
    public static String getAppVersionName(Context context) {
        try {
            if (context == null) {
                return "";
            }
            if (context.getPackageManager() == null) {
                return "";
            }

            String versionName = "";

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            if (packageInfo != null && packageInfo.versionName != null) {
                versionName = packageInfo.versionName;

                return versionName;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the CUID from CommonParam, with "" for a null context or any exception thrown by
     * that call.
     */
    public static String getCuid(Context context) {
        try {
            String cuid = "";
            if (context == null) {
                cuid = "";
            } else {
                cuid = CommonParam.getCUID(context);
            }
            return cuid;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission. The SecurityException it
     * throws without that permission is caught and becomes "".
     */
    public static String getIMEI(Context context) {
        try {
            if (context == null) {
                return "";
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (manager == null || manager.getDeviceId() == null) {
                return "";
            }

            return manager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info and falls back to "" when the
     * service, the info or the address is absent.
     */
    public static String getMacAddress(Context context) {
        try {
            if (context == null) {
                return "";
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return "";
            }

            WifiInfo info = wifi.getConnectionInfo();
            String address = null;
            if (info != null && info.getMacAddress() != null) {
                address = info.getMacAddress();
            } else {
                address = "";
            }

            return address;

        } catch (Exception e) {

            return "";
        }

    }

    /**
     * Combines the API level and the release string, for example SDK 28 with release "9" gives
     * "28,9".
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.SDK_INT + ","
                + android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns the screen size as width*height in pixels, for example "1080*1920", or "" when
     * resources or display metrics are unavailable.
     */
    public static String getScreen(Context context) {
        if (context == null) {
            return "";
        }

        if (context.getResources() == null) {
            return "";
        }

        if (context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            int height = context.getResources().getDisplayMetrics().heightPixels;
            int width = context.getResources().getDisplayMetrics().widthPixels;

            return width + "*" + height;
        }

        return "";
    }

    /**
     * Prefixes getOsVersion's form with the device model, for example "Pixel,28,9".
     */
    public static String getSystemVersion() {
        return android.os.Build.MODEL + ","
                + android.os.Build.VERSION.SDK_INT + ","
                + android.os.Build.VERSION.RELEASE;
    }

    /**
     * Any exception, including the one for a missing package, means false. Success depends only on
     * getPackageInfo returning normally.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            boolean flag = false;

            if (context == null) {
                return false;
            }
            if (isEmpty(packageName)) {
                return false;
            }

            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }

            // throws when the package is not installed
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            flag = true;

            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true when the field is null or holds no characters. The catch returns false, so an
     * error reads as "not empty".
     */
    public static boolean isEmpty(EditText text) {
        try {
            if (text == null || text.getText() == null || text.getText().toString() == null || text.getText().toString().length() <= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true for null or "". A string holding only spaces counts as non-empty.
     */
    public static boolean isEmpty(String text) {
        try {
            if (text == null || text.length() <= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> boolean isEmpty(List<T> list) {
        try {
            if (list == null || list.size() <= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEmpty(byte[] bytes) {
        try {
            if (bytes == null || bytes.length <= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> boolean isEmpty(T[] ts) {
        try {
            if (ts == null || ts.length <= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false when there is no context or PowerManager, or when the call throws. Otherwise
     * it returns PowerManager.isScreenOn.
     */
    public static boolean isScreenOn(Context context) {
        try {
            if (context == null) {
                return false;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return false;
            }
            return pm.isScreenOn();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requires an exact match with the running service's fully qualified class name, for example
     * "com.example.PushService". A short name such as "PushService" never matches.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        try {
            if (context == null) {
                return false;
            }
            if (isEmpty(serviceName)) {
                return false;
            }

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (activityManager == null) {
                return false;
            }

            // Integer.MAX_VALUE asks for every running service that the platform will report.
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

            if (services == null) {
                return false;
            }

            for (Iterator<ActivityManager.RunningServiceInfo> iterator = services.iterator(); iterator
                    .hasNext(); ) {
                ActivityManager.RunningServiceInfo serviceInfo = iterator.next();

                // Entries without a ComponentName are skipped rather than compared.
                if (serviceInfo != null && serviceInfo.service != null) {
                    if (serviceName.equals(serviceInfo.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Parses a decimal int, for example "42" gives 42. Null, "abc", " 42" with spaces, or a value
     * beyond the int range gives -1, so a parsed "-1" looks the same as a failure.
     */
    public static int string2Int(String text) {
        try {
            int value = Integer.valueOf(text);

            return value;
        } catch (Exception e) {
            return -1;
        }
    }
}

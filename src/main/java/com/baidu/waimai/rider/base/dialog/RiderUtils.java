/*
 * Static helpers for an Android app, most of which reach the app through the BaiduRiderApplication
 * singleton: resource and screen lookups, view visibility and text checks, number and date
 * formatting, launches of system settings, the dialer and a map app, and file and URI utilities.
 * Web pages open with URLs that carry the user, the WMUSS value, a timestamp and a signature k.
 * The signature comes from buildCommonParams, then signParams, which sorts the pieces through
 * sortAndJoin and joinStrings, appends the user key and hashes the result with Md5Util.
 * initServerConfig writes the host, port and protocol fields of RiderNetInterface that the URL
 * builders read, so it has to run before any page URL is built. It also resets the isBlocked flag
 * that gates finishing contexts, navigation and dialing. The date methods share one static
 * SimpleDateFormat and set its pattern and time zone on every call.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.common.util.CommonParam;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.baidu.waimai.pass.PassConfiguration;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.activity.WebviewActivity;
import com.baidu.waimai.rider.base.antispam.DeviceInfoCollector;
import com.baidu.waimai.rider.base.helper.KeyValueStore;
import com.baidu.waimai.rider.base.helper.ToastHelper;
import com.baidu.waimai.rider.base.net.RiderNetInterface;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 工具类
 */
public final class RiderUtils {

    /**
     * Time of the last click that isDoubleClick accepted as a single click; zero until the first
     * call.
     */
    private static long lastClickTime;
    public static boolean isDebugMode = false;
    /**
     * While true, finishContext, openBaiduNavigation and dialPhone do nothing; initServerConfig
     * sets it back to false.
     */
    public static boolean isBlocked = false;
    /**
     * Cleared to false by initServerConfig.
     */
    public static boolean isReady = false;
    public static PassConfiguration passClient;
    /**
     * Shared by formatDateTime and parseDateTime, which each overwrite its pattern and set its
     * zone to GMT+8 before use, so the pattern given here only holds until the first such call.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * One Gson instance serves both toJson and fromJson.
     */
    private static final Gson gson = new Gson();
    private static long lastEventTime = 0;
    /**
     * Overwritten with freshly collected device info on every getAntiSpamId call.
     */
    private static String antiSpamId = null;

    /**
     * 计算两点间距离
     * 
     * @param lat1
     *            纬度
     * @param lng1
     *            经度
     * @param lat2
     *            纬度
     * @param lng2
     *            经度
     * @return 距离（米）
     */
    public static double calcDistance(double lat1, double lng1, double lat2, double lng2) {
        // Radius in kilometres, so the haversine angle times this value gives kilometres before
        // the unit change below.
        final double EARTH_RADIUS = 6378.137;
        // Differences of latitude and longitude in radians, which feed the haversine formula on
        // the next step.
        double radLat1 = toRadians(lat1) - toRadians(lat2);
        double radLng1 = toRadians(lng1) - toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(radLat1 / 2), 2) + Math.cos(toRadians(lat1))
                * Math.cos(toRadians(lat2)) * Math.pow(Math.sin(radLng1 / 2), 2)));
        s = s * EARTH_RADIUS;
        // Kilometres times 10000 gives tenths of a metre; Math.round returns a long, so dividing
        // by the int 10 drops the last digit and the result is whole metres. Example: s = 1.23456
        // km gives 12345.6, rounded to 12346, divided to 1234, returned as 1234.0.
        s = Math.round(s * 10000d) / 10;
        return s;
    }

    private static final double toRadians(double d) {
        return d * Math.PI / 180.0d;
    }

    /**
     * 创建布局
     */
    public static View inflateLayout(int layoutResID) {
        // Inflates with the application context and no parent, so the root's XML layout parameters
        // aren't applied until the caller adds the view to a parent.
        return LayoutInflater.from(BaiduRiderApplication.getInstance()).inflate(layoutResID, null);
    }

    /**
     * 获取String类型资源文件
     */
    public static String getStringRes(int resourceId) {
        Resources resources = getResources2();
        // Falls back to an empty string when no Resources object is available; an unknown resource
        // id still throws from getString.
        return resources != null ? resources.getString(resourceId) : "";
    }

    /**
     * 获取颜色资源文件
     */
    public static int getColorRes(int resourceId) {
        Resources resources = getResources2();
        // Returns -1 when there are no Resources.
        return resources != null ? resources.getColor(resourceId) : -1;
    }

    /**
     * 获取drawable资源文件
     */
    public static Drawable getDrawableRes(int resourceId) {
        Resources resources = getResources2();
        // Returns null when there are no Resources.
        return resources != null ? resources.getDrawable(resourceId) : null;
    }

    /**
     * 是否为0或1
     */
    public static boolean isZeroOrOne(int param) {
        return param == 0 || 1 == param;
    }

    /**
     * 获取显示相关信息
     */
    private static DisplayMetrics getDisplayMetrics2() {
        Resources resources = getResources2();
        return resources != null ? resources.getDisplayMetrics() : null;
    }

    /**
     * 获取资源文件
     */
    public static Resources getResources2() {
        // Every resource, screen and unit helper in the class reads through this call on the
        // application singleton.
        return BaiduRiderApplication.getInstance().getResources();
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = getDisplayMetrics2();
        // Width in pixels, or 0 when the metrics are missing.
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }

    /**
     * 屏幕高度
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = getDisplayMetrics2();
        return displayMetrics != null ? displayMetrics.heightPixels : 0;
    }

    /**
     * 屏幕尺寸（像素）
     */
    public static String getScreenSize() {
        if (getDisplayMetrics2() != null) {
            // Produces text such as "1080*1920", width first, or an empty string when the metrics
            // are missing.
            return getDisplayMetrics2().widthPixels + "*" + getDisplayMetrics2().heightPixels;
        }
        return "";
    }

    /**
     * DP转换像素
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources2().getDisplayMetrics().density + 0.5f);
    }

    /**
     * SP转换像素
     */
    public static int spToPx(float sp) {
        // Unlike dpToPx, the cast here truncates, so a scaled value of 27.9 becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources2().getDisplayMetrics());
    }

    /**
     * 获得设备ID
     */
    public static String getDeviceId(Context context) {
        // A null context gives an empty string rather than an exception.
        if (context == null) {
            return "";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Asks the telephony service twice and maps a missing service or a null id to an empty
            // string.
            return telephony != null && telephony.getDeviceId() != null ? telephony.getDeviceId() : "";
        } catch (SecurityException e) {
            // API 29+ gives the device id to privileged apps only
            return "";
        }
    }

    /**
     * 获得设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 判断文本是否为空
     */
    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 获取编辑框文本
     */
    public static String getTrimmedEditText(EditText editView) {
        // Whitespace-only input counts as empty, so the result is either "" or the trimmed text.
        return isEditTextEmpty(editView) ? "" : editView.getText().toString().trim();
    }

    /**
     * 判断edittext是否为空
     */
    public static boolean isEditTextEmpty(EditText editView) {
        // The checks short-circuit left to right, so getText is only used once the view is known
        // to be non-null; text of only spaces passes the length test but fails the trimmed check.
        return editView == null || editView.getText() == null || editView.getText().length() <= 0
                || TextUtils.isEmpty(editView.getText().toString().trim());
    }

    /**
     * 获取文版控件的文本
     */
    public static String getTrimmedTextView(TextView textView) {
        // Same rules as getTrimmedEditText, for any TextView.
        return isTextViewEmpty(textView) ? "" : textView.getText().toString().trim();
    }

    /**
     * 判断textview是否为空
     */
    public static boolean isTextViewEmpty(TextView textView) {
        return textView == null || textView.getText() == null || textView.getText().length() <= 0
                || TextUtils.isEmpty(textView.getText().toString().trim());
    }

    /**
     * 创建Toast
     */
    public static void showToast(String info) {
        ToastHelper.getInstance().show(info);
    }

    /**
     * 创建Toast
     */
    public static void showToastRes(int resId) {
        // When Resources are absent, getStringRes yields "" and that empty text is what gets
        // shown.
        String info = getStringRes(resId);
        showToast(info);
    }

    /**
     * 数据异常提示
     */
    public static void showDataError() {
        ToastHelper.getInstance().show("数据异常，请稍后再试");
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(BaiduRiderApplication.getInstance());
    }

    /**
     * 判断屏幕是否亮
     */
    @SuppressWarnings("deprecation")
    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) BaiduRiderApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        // Reports false when the power service is missing.
        return pm == null ? false : pm.isScreenOn();
    }

    /**
     * 注册广播，出错时不抛出异常
     */
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registration is wrapped in a ReceiverRegistrar runnable, so runSafely catches and prints
        // anything it throws instead of passing it to the caller.
        RiderUtils.runSafely(new ReceiverRegistrar(receiver, filter));
    }

    /**
     * 如果有，则取消广播；否则不处理
     */
    public static void unregisterReceiverSafely(BroadcastReceiver receiver) {
        // Android throws when a receiver isn't registered; that and any other exception are
        // swallowed, so this can be called more than once for the same receiver.
        try {
            BaiduRiderApplication.getInstance().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * GPS是否开启
     */
    public static boolean isGpsEnabled() {
        // Without the application instance or the location service the answer is false rather than
        // an exception.
        if (BaiduRiderApplication.getInstance() == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) BaiduRiderApplication.getInstance().getSystemService(
                Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Only the GPS provider is checked; network location being on does not count.
        boolean enableGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return enableGps;
    }

    /**
     * 跳转到系统的设置页面
     */
    public static void openSettings(Context context) {
        // Falls back to the wireless settings screen if the general settings screen can't be
        // started.
        try {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(settings);
        } catch (Throwable e) {
            e.printStackTrace();
            openWirelessSettings(context);
        }
    }

    /**
     * 跳转到系统的WIFI设置页面
     */
    public static void openWifiSettings(Context context) {
        try {
            Intent wifiSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Fallback chain: Wi-Fi settings, then general settings, then wireless settings, each
            // later step taken only when the one before throws.
            context.startActivity(wifiSettings);
        } catch (Throwable e) {
            e.printStackTrace();
            openSettings(context);
        }
    }

    /**
     * 跳转到系统的位置设置页面
     */
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The new-task flag lets a non-Activity context, such as the application or a service,
        // start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException triggers the retry with general settings, which
            // reuses the same intent and flag; other exceptions from the first attempt reach the
            // caller, while failures of the retry are ignored.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e1) {
                // nothing
            }
        }
    }

    /**
     * 跳转到系统的无线设置页面
     */
    public static void openWirelessSettings(Context context) {
        try {
            // 跳转到无线网络设置
            Intent intent = null;
            // SDK levels above 10 use the settings action; older ones target the settings app's
            // wireless activity by explicit component name.
            if (android.os.Build.VERSION.SDK_INT > 10) {
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            } else {
                intent = new Intent();
                ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                intent.setComponent(component);
                intent.setAction("android.intent.action.VIEW");
            }
            context.startActivity(intent);
        } catch (Throwable e) {
            // Errors are only printed, and the caller gets no signal that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * 执行Runnable并捕获所有异常
     */
    public static void runSafely(Runnable threadRunnable) {
        // Any Throwable from the runnable, errors included, is printed and then the no-op runnable
        // is run; nothing is rethrown.
        Runnable noop = new NoOpRunnable();

        try {
            threadRunnable.run();
        } catch (Throwable t) {
            t.printStackTrace();
            noop.run();
        }
    }

    /**
     * 隐藏多个view
     * 
     * @param views
     *            需要隐藏的对象
     */
    public static void hideViews(View... views) {
        // A call with no arguments does nothing, and hideView skips null entries.
        if (views.length > 0) {
            for (View view : views) {
                hideView(view);
            }
        }
    }

    /**
     * 显示多个view
     * 
     * @param views
     *            需要显示的对象
     */
    public static void showViews(View... views) {
        if (views.length > 0) {
            for (View view : views) {
                showView(view);
            }
        }
    }

    /**
     * 隐藏view, GONE状态的view不占尺寸
     * 
     * @param view
     *            需要隐藏的对象
     */
    public static void hideView(View view) {
        // GONE removes the view from layout, unlike INVISIBLE; the visibility check avoids a set
        // call when nothing would change.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 显示view
     * 
     * @param view
     *            需要显示的对象
     */
    public static void showView(View view) {
        // Same guard as hideView: null views are skipped and an already visible view is left
        // alone.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置View是否显示
     * 
     * @param view
     *            view
     * @param isVisible
     *            true: 显示， false: 隐藏
     */
    public static void setViewVisible(View view, boolean isVisible) {
        if (isVisible) {
            showView(view);
        } else {
            hideView(view);
        }
    }

    /**
     * 为空时返回默认值
     */
    public static String defaultIfEmpty(String value, String ifBlank) {
        // Only null or "" count as empty here; a string of spaces is returned unchanged.
        return TextUtils.isEmpty(value) ? ifBlank : value;
    }

    /**
     * 格式化为两位小数
     */
    public static String formatDecimal(float ft) {

        // 格式化 结果四舍五入
        DecimalFormat df = new DecimalFormat("##0.00");
        // The pattern always prints two decimals and at least one integer digit, so 7f becomes
        // "7.00" and 0.5f becomes "0.50"; DecimalFormat rounds HALF_EVEN by default.
        return df.format(ft);
    }

    /**
     * 格式化数字字符串，去掉多余的小数位和正负号
     * 
     * @param value
     * @return null或空字符串返回 0.00
     */
    private static String formatNumber(String value) {
        // A trailing ".00" or ".0" is cut and every plus and minus sign is removed, so "-12.00"
        // becomes "12" and "3.0" becomes "3", while "-12.50" keeps its decimals as "12.50".
        String formatStr = "0.00";

        if (TextUtils.isEmpty(value)) {
            formatStr = "0.00";
            return formatStr;
        } else {

            try {
                // The parse only validates the text; its value is discarded and the string itself
                // is trimmed below.
                Double.parseDouble(value);

                // The ".00" check runs first, so "5.00" becomes "5", which the ".0" check then
                // leaves alone.
                if (value.endsWith(".00")) {
                    value = value.substring(0, value.length() - 3);
                }
                if (value.endsWith(".0")) {
                    value = value.substring(0, value.length() - 2);
                }
                formatStr = value;

                formatStr = formatStr.replace("+", "");
                formatStr = formatStr.replace("-", "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Unparseable text such as "abc" gives "0.000", and any other exception gives
                // "00.00"; both differ from the "0.00" returned for empty input.
                formatStr = "0.000";
            } catch (Exception e) {
                e.printStackTrace();
                formatStr = "00.00";
            }

        }
        return formatStr;
    }

    /**
     * 格式化价格字符串
     */
    public static String formatPriceString(String name) {

        // Delegates straight to formatNumber.
        return formatNumber(name);
    }

    /**
     * 是否从非0变为0
     */
    public static boolean isTransitionToZero(int previousValue, int currentValue) {
        // Example: 3 then 0 gives true; 0 then 0 gives false.
        return currentValue == 0 && previousValue != 0;
    }

    /**
     * 显示网络异常toast
     */
    public static void showNetworkError() {
        String message = "";
        // An empty message always takes the fallback in showMessageOrDefault, which picks its text
        // from the current connectivity.
        showMessageOrDefault(message);
    }

    /**
     * 为空时返回“无”
     */
    public static String getOrDefaultUnknown(String ifEmpty) {
        // Null or empty input gives "无".
        return defaultIfEmpty(ifEmpty, "无");
    }

    /**
     * 去掉千分位逗号后解析为数字
     */
    public static double parseNumber(String numberStr) {
        if (!TextUtils.isEmpty(numberStr)) {
            // Thousands separators are removed only from non-empty input, so "1,234.5" is parsed
            // as 1234.5; empty or null text goes to NumberParser unchanged.
            numberStr = numberStr.replace(",", "");
        }

        double value = NumberParser.parseDouble(numberStr);
        return value;
    }

    /**
     * 数字转换，包含小数点两位
     */
    public static String formatPrice(double price) {
        // new BigDecimal(double) takes the exact binary value, so half-up rounding to two places
        // works on that value, not on the decimal text the double was written from.
        BigDecimal b = new BigDecimal(price);
        double format = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 自定义格式化
        DecimalFormat df = new DecimalFormat();

        String style = "0.00";
        df.applyPattern(style);

        // 格式化数字
        String result = df.format(format);
        // A whole number drops its decimals, so 3.0 becomes "3.00" and then "3", while 2.5 stays
        // "2.50".
        if (!TextUtils.isEmpty(result) && result.endsWith(".00")) {
            result = result.replace(".00", "");
        }

        return result;
    }

    /**
     * 数字转换，包含小数点两位
     */
    public static String formatNumberString(String name) {
        // Example: "2,000" parses to 2000.0, formats to "2000.00" and returns "2000".
        return formatPrice(parseNumber(name));
    }

    /**
     * 格式化两位数字
     */
    public static String formatTwoDigits(int number) {
        String result = "";
        String style = "0.00";
        // Values below 10, negatives included, are formatted with the "00" pattern, so 7 gives
        // "07" and -3 gives "-03"; 10 and above use String.valueOf.
        if (number < 10) {
            // 自定义格式化
            DecimalFormat df = new DecimalFormat(style);
            df.applyPattern("00");

            // 格式化数字
            result = df.format(number);
        } else {
            result = String.valueOf(number);
        }
        return result;
    }

    /**
     * 格式化为字符串
     */
    public static String formatDateTime(long time, String format) {
        String result = "";
        // The shared formatter's pattern and zone are set on every call, so the result is in GMT+8
        // whatever the device zone: time 0 with "yyyy-MM-dd HH:mm" gives "1970-01-01 08:00".
        dateTimeFormat.applyPattern(format);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            Date date = new Date(time);
            result = dateTimeFormat.format(date);
        } catch (Exception e) {
            // applyPattern runs before this try, so an invalid pattern throws to the caller and
            // only formatting errors land here.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 时间戳解析成long
     */
    public static long parseDateTime(String strTime, String format) {
        long time = 0;
        // The text is read as GMT+8 wall-clock time.
        dateTimeFormat.applyPattern(format);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            time = dateTimeFormat.parse(strTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the current time is returned rather than 0.
            time = System.currentTimeMillis();
        }
        return time;
    }

    /**
     * 解析日期，如 2013-01-01 00:00:00
     */
    public static Date parseDate(String strTime, String format) {
        // A string that fails to parse therefore yields a Date for the current moment.
        long time = parseDateTime(strTime, format);
        Date date = new Date(time);
        return date;
    }

    /**
     * 是否双击
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Within 500 ms of the last accepted click the call returns true and leaves lastClickTime
        // unchanged, so the window is measured from the last accepted click: clicks at 0, 300 and
        // 600 ms give false, true, false. A difference of 0 counts as a new single click.
        if (0L < timeD && timeD < 500L) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 合并字符串列表的内容为一个字符串
     * 
     * @param list
     *            要合并的字符串列表
     * @param separator
     *            分隔符
     * @return 合并的字符串
     */
    private static String joinStrings(List<String> list, String separator) {
        // A null or empty list gives "".
        if (isListEmpty(list)) {
            return "";
        }
        // A null separator is treated as "".
        separator = TextUtils.isEmpty(separator) ? "" : separator;
        StringBuilder result = new StringBuilder();
        for (String key : list) {
            if (key != null) {
                // The separator goes before a key only once the builder has content, so null keys
                // and leading empty strings add no separator: ["", "a", "b"] with "," gives "a,b".
                if (result.length() != 0) {
                    result.append(separator).append(key);
                } else {
                    result.append(key);
                }
            }
        }
        return result.toString();
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255 before hex conversion, so -1
            // becomes "ff" rather than "ffffffff"; the loop pads single digits, so 10 becomes
            // "0a".
            String hex = Integer.toHexString(b & 0xFF);
            while (hex.length() < 2) {
                hex = "0" + hex;
            }
            sign.append(hex);
        }
        return sign.toString();
    }

    /**
     * 公告页面地址
     */
    public static String getNoticeUrl(String id) {
        String url = "";
        long time = System.currentTimeMillis();
        RequestParams params = buildCommonParams(time);
        // The signature k is computed over the parameters from buildCommonParams for the same time
        // value, so the time in the URL matches the signed one.
        url = RiderNetInterface.SERVER_PROTOCOL + RiderNetInterface.SERVER_URL + RiderNetInterface.SERVER_PORT + "/logistics/zhongbao/h5/zhongbaonotice?a=1&" + "noticeid="
                + id + "&" + "username=" + UserSession.getInstance().getLoginUserName() + "&" + "WMUSS=" + PassManager.getInstance().getWMUss() + "&" + "time="
                + time + "&" + "k=" + signParams(params) + "&" + "from=na-android&appid=1003";

        return url;
    }

    public static void openH5Page(Activity activity, String param) {
        long time = System.currentTimeMillis();
        RequestParams params = buildCommonParams(time);
        // param is placed right after the "/h5" path and followed by "&", so it has to supply its
        // own path and the start of a query string.
        String url = RiderNetInterface.SERVER_PROTOCOL + RiderNetInterface.SERVER_URL + RiderNetInterface.SERVER_PORT + "/logistics/zhongbao/h5" + param + "&"
                + "username=" + UserSession.getInstance().getLoginUserName() + "&" + "WMUSS=" + PassManager.getInstance().getWMUss() + "&" + "time=" + time + "&"
                + "k=" + signParams(params) + "&" + "from=na-android&appid=1003";
        WebviewActivity.show(activity, url);
        // 不记录登录凭证
        int credentialsStart = url.indexOf("&username=");
        // Logging stops before "&username=", so the user name, WMUSS, time and signature stay out
        // of the log; a URL without that marker is logged whole.
        Log.i("webview", credentialsStart >= 0 ? url.substring(0, credentialsStart) : url);
    }

    /**
     * 站点设置界面
     */
    public static void openStationPage(Activity activity, String param) {
        buildCommonParams(System.currentTimeMillis());
        String url = "";
        // No credentials or signature are added to this URL, and it is logged in full.
        url = RiderNetInterface.SERVER_PROTOCOL + RiderNetInterface.SERVER_URL + RiderNetInterface.SERVER_PORT + "/static/wmdispatcher/stations/zhongbao" + param;
        WebviewActivity.show(activity, url);
        Log.i("webview", url);
    }

    public static void openH5WithParams(Activity activity, String url) {
        long time = System.currentTimeMillis();
        RequestParams params = buildCommonParams(time);
        // URLs ending in "html" open untouched; any other URL gets the credentials appended after
        // "&", so it must already contain a query string.
        if (!url.endsWith("html")) {
            url = url + "&" + "username=" + UserSession.getInstance().getLoginUserName() + "&WMUSS=" + PassManager.getInstance().getWMUss() + "&time=" + time
                    + "&k=" + signParams(params) + "&" + "from=na-android&appid=1003";
        }
        WebviewActivity.show(activity, url);
        // 不记录登录凭证
        int credentialsStart = url.indexOf("&username=");
        Log.i("webview", credentialsStart >= 0 ? url.substring(0, credentialsStart) : url);
    }

    public static RequestParams buildCommonParams(long time) {
        // These five pairs are what signParams signs; the URL builders append the same values in
        // their own text.
        RequestParams params = new RequestParams();
        params.put("username", UserSession.getInstance().getUserName());
        params.put("WMUSS", PassManager.getInstance().getWMUss());
        params.put("time", String.valueOf(time));
        params.put("from", "na-android");
        params.put("appid", "1003");
        return params;
    }

    public static String signParams(RequestParams params) {
        String sign = "";
        // Relies on the params' text form being name=value pairs joined by "&", each pair becoming
        // one piece.
        String urlString = params.toString();
        String[] paramArr = urlString.split("&");
        // Pieces are sorted as strings and joined with no separator, so "time=5" and "appid=1003"
        // give "appid=1003time=5"; the user key is then appended before hashing.
        sign = RiderUtils.sortAndJoin(paramArr);
        sign = sign + UserSession.getInstance().getUserKey();
        sign = Md5Util.toMd5(sign);
        return sign;
    }

    /**
     * 字符串排序后拼接
     * 
     * @param sArr
     */
    public static String sortAndJoin(String[] sArr) {
        String result = null;
        List<String> list = new ArrayList<String>();
        // Sorting uses String natural order, so uppercase sorts before lowercase, and a null
        // element would throw during the sort.
        Collections.addAll(list, sArr);
        Collections.sort(list);

        result = joinStrings(list, "");
        return result;
    }

    /**
     * 格式字符串
     */
    public static CharSequence applyAbsoluteSizeSpan(String text, int textViewSize, int matchStart, int matchEnd) {
        // Null or empty text gives "".
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Start and end are clamped into the text's bounds.
        if (matchStart < 0) {
            matchStart = 0;
        }
        if (matchEnd > text.length()) {
            matchEnd = text.length();
        }
        CharSequence dest = new SpannableString(text);
        // A size of -1 means no span; otherwise the size is in dip because of the true flag, so 16
        // means 16 dp, not pixels.
        if (-1 != textViewSize) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textViewSize, true);
            ((SpannableString) dest).setSpan(sizeSpan, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return dest;
    }

    /**
     * list是否为空
     * 
     * @param list
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() <= 0;
    }

    /**
     * 应用版本名称
     */
    public static String getAppVersionName() {
        // "1.0.0" is returned only when the lookup throws; a package with no versionName gives
        // null.
        String versionName = "1.0.0";
        PackageInfo packageInfo = null;
        try {
            packageInfo = BaiduRiderApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaiduRiderApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获得Device相关信息
     */
    public static String getDeviceInfo() {
        // Model, SDK level and release joined by commas.
        return android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 将 yyyyMMdd 格式的日期转换为 yyyy-MM-dd
     * 
     * @param compactDate
     */
    public static String formatCompactDate(String compactDate) {
        String formateDate = "";
        try {
            // The input must parse with "yyyyMMdd": "20130101" gives "2013-01-01", and unparseable
            // or null input gives "".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = formatter.parse(compactDate);
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            formateDate = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formateDate;
    }

    /**
     * 系统版本信息
     */
    public static String getOsVersion() {
        // SDK level and release joined by a comma.
        return android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 显示消息，消息为空时按网络状态显示默认提示
     */
    public static void showMessageOrDefault(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        } else {
            // The fallback text depends on connectivity at call time: request_failed when
            // connected, network_unavailable when not.
            int isNetWorkActivity = NetworkUtils.isNetworkConnected(BaiduRiderApplication.getInstance()) ? AppConfig.StringRes.request_failed : AppConfig.StringRes.network_unavailable;
            CharSequence ifString = BaiduRiderApplication.getInstance().getText(isNetWorkActivity);
            String ifEmpty = String.valueOf(ifString);
            showToast(ifEmpty);
        }
    }

    public static String getCuid(Context context) {
        // Returns "" for a null context.
        return context == null ? "" : CommonParam.getCUID(context);
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        // A null context or empty name gives false; otherwise the name is compared with each
        // running service's full class name, and a SecurityException also yields false.
        if (context != null && !TextUtils.isEmpty(serviceName)) {
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    // Integer.MAX_VALUE asks for every entry the system will return.
                    List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(Integer.MAX_VALUE);
                    if (infos != null) {
                        for (ActivityManager.RunningServiceInfo service : infos) {
                            if (service != null && service.service != null && serviceName.equals(service.service.getClassName())) {
                                return true;
                            }
                        }
                    }
                }
            } catch (SecurityException e) {

            }
        }

        return false;
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isPackageInstalled(String packageName) {
        boolean result = false;
        // An empty name gives false; otherwise the installed package list is scanned until an
        // exact package-name match.
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = BaiduRiderApplication.getInstance().getPackageManager();

            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (!isListEmpty(pinfo)) {
                for (int i = 0; i < pinfo.size(); i++) {
                    PackageInfo packageItem = pinfo.get(i);
                    if (packageItem != null && !TextUtils.isEmpty(packageItem.packageName) && packageItem.packageName.equals(packageName)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 结束Activity或停止Service
     */
    public static void finishContext(Context context) {
        // While isBlocked is set the context keeps running, and contexts that are neither an
        // Activity nor a Service are ignored.
        if (!isBlocked) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            } else if (context instanceof Service) {
                ((Service) context).stopSelf();
            }
        }
    }

    public static void openBaiduNavigation(Context context, double lattude1, double longitude1, double lattude2, double longitude2,
            String city) {
        if (!isBlocked && context != null) {
            // The statistics event is sent before the launch is tried, and a second one carrying
            // the error message is sent on failure.
            StatService.onEvent(context, "baiduNav", "baiduNav", 1);
            try {
                // Origin and destination go in as "lat,lng" pairs; only the destination gets a
                // name, the URL-encoded city, and the route mode is riding.
                Intent intent = Intent
                        .parseUri(
                                "intent://map/direction?" + "origin=latlng:" + lattude1 + "," + longitude1 + "|name:"
                                        + "&destination=latlng:" + lattude2 + "," + longitude2 + "|name:" + URLEncoder.encode(city)
                                        + "&mode=riding&region=" + "&src=baidu|baidurider#Intent;" + "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                // The new-task flag lets a non-Activity context launch the map app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Throwable e) {
                e.printStackTrace();
                StatService.onEvent(context, "baiduNav", e.getMessage(), 1);
                String msg = "跳转失败，请更新您的百度地图。[" + e.getMessage() + "]";
                // A failure shows a toast that includes the exception message.
                ToastHelper.getInstance().show(msg);
            }
        }
    }

    public static void dialPhone(Context context, String phone) {
        if (!isBlocked) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable e) {
                String msg = "拨号失败：" + e.getMessage();
                ToastHelper.getInstance().show(msg);
            }
        }
    }

    public static boolean isValidPhoneNumber(EditText editPhone) {

        String phoneStr = RiderUtils.getTrimmedEditText(editPhone);
        // Only the trimmed length is checked, so any 11 characters pass, and every failure shows
        // the same toast.
        int numLen = 11;

        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != numLen) {
            String msg = "请输入" + numLen + "位手机号";
            ToastHelper.getInstance().show(msg);
            return false;

        }
        return true;
    }

    public static String getLocationType(BDLocation location) {
        // Mapping: type 61 gives "3"; type 161 gives "2" when the network type contains "wf", "1"
        // when it contains "cl", and "4" when it contains neither or is empty; any other type
        // gives "4". A null location throws.
        String locType = "4";
        if (location.getLocType() == 61) {
            // GPS定位
            locType = "3";
        } else if (location.getLocType() == 161) {
            // 网络定位
            if (!TextUtils.isEmpty(location.getNetworkLocationType())) {
                if (location.getNetworkLocationType().contains("wf")) {
                    // Wifi定位
                    locType = "2";
                } else if (location.getNetworkLocationType().contains("cl")) {
                    // 基站定位
                    locType = "1";
                }
            }
        } else {
            // 其他定位
            locType = "4";
        }

        return locType;
    }

    public static String getAntiSpamId() {
        // Device info is collected again on every call, and the field only keeps the latest
        // result.
        antiSpamId = DeviceInfoCollector.getDeviceInfo(BaiduRiderApplication.getInstance());
        return antiSpamId;
    }

    public static String getFileMd5(File file) {
        MessageDigest messagedigest;
        String str = null;
        // The file is read in 1 KB chunks, so memory use doesn't grow with file size.
        byte buffer[] = new byte[1024];
        // A null file, a directory or a missing file gives null, as does any read or digest error.
        if (file != null && file.isFile()) {
            try {
                messagedigest = MessageDigest.getInstance("MD5");
                FileInputStream in = new FileInputStream(file);
                int len;
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    messagedigest.update(buffer, 0, len);
                }
                in.close();
                byte[] bytes = messagedigest.digest();
                // An MD5 digest is 16 bytes, so a successful result is 32 lowercase hex
                // characters.
                str = bytesToHex(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 根据Uri获取文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null uri gives null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = null;
        // A Uri with no scheme or the "file" scheme is used as a plain path; a "content" Uri is
        // tried through its "_data" column first.
        if (scheme == null) {
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Only when this first pass finds nothing are the document URIs below handled.
        if (path != null) {
            return path;
        }
        // 4.4以上的文档类型Uri
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up, document URIs are resolved by their authority.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // An external-storage document id such as "primary:DCIM/a.jpg" splits into
                    // "primary" and "DCIM/a.jpg", giving the external storage directory plus
                    // "/DCIM/a.jpg"; non-primary volumes fall through to null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // The downloads document id is parsed as a number and appended to the public
                    // downloads URI; a non-numeric id makes Long.valueOf throw
                    // NumberFormatException.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A media id such as "image:42" gives type "image" and row id "42", which is
                    // looked up with "_id=?" in the matching external content URI; types other
                    // than image, video or audio leave contentUri null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // Non-document content URIs reach this branch only after the first pass found no
                // path.
                return getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Reads the first row's "_data" column; a null cursor or no rows gives null, and the
        // finally block closes the cursor on every path, including a throw from
        // getColumnIndexOrThrow.
        Cursor cursor = null;
        String[] projection = { "_data" };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String toJson(Object src) {
        // Serialises with the shared Gson instance.
        return gson.toJson(src);
    }

    public static Object fromJson(String json, Type classOfT) {
        // Returns Object, so callers cast to the type they passed.
        return gson.fromJson(json, classOfT);
    }

    /**
     * 初始化线上服务配置
     */
    public static void initServerConfig() {
        // Flags are reset and the online defaults are written unconditionally; the block below
        // overrides them only when isOnline() is false.
        isBlocked = false;
        isReady = false;
        RiderNetInterface.mHttpPort = 80;
        RiderNetInterface.mHttpsPort = 443;
        RiderNetInterface.mHttpPort = 80;
        RiderNetInterface.mHttpsPort = 443;
        RiderNetInterface.SERVER_URL = "api.example";
        // An empty SERVER_PORT means URL builders join the protocol and host with no port.
        RiderNetInterface.SERVER_PORT = "";
        RiderNetInterface.SERVER_HTTPS_PORT = ":443";
        RiderNetInterface.SERVER_HTTPS_PROTOCOL = "https://";
        // 非线上环境：服务器地址取自调试配置
        if (!isOnline()) {
            RiderNetInterface.SERVER_URL = KeyValueStore.get("server_host");
            RiderNetInterface.SERVER_PORT = ":" + KeyValueStore.get("server_port");
            RiderNetInterface.SERVER_HTTPS_PORT = RiderNetInterface.SERVER_PORT;
            if ("1".equals(KeyValueStore.get("skip_https"))) {
                RiderNetInterface.SERVER_HTTPS_PROTOCOL = "http://";
            }
        }
    }

    /**
     * 调试配置is_online不为0时使用线上环境
     */
    public static boolean isOnline() {
        // Any value other than "0", including a missing one, counts as online, because
        // "0".equals(null) is false.
        return !"0".equals(KeyValueStore.get("is_online"));
    }

    /**
     * 写入调试环境配置
     */
    public static void initDebugConfig() {

        KeyValueStore.getInstance();
        // is_online is written as "1", so after this call isOnline() is true and initServerConfig
        // keeps the online addresses; the server_* values below take effect only once is_online is
        // set to "0".
        KeyValueStore.put("is_online", "1");
        KeyValueStore.getInstance();
        KeyValueStore.put("is_view", "0");
        KeyValueStore.getInstance();
        KeyValueStore.put("is_monkey", "0");
        KeyValueStore.getInstance();
        KeyValueStore.put("skip_https", "1");
        KeyValueStore.getInstance();
        KeyValueStore.put("pass_protocol", "http");
        KeyValueStore.getInstance();
        KeyValueStore.put("pass_host", "auth-test.example");
        KeyValueStore.getInstance();
        KeyValueStore.put("pass_port", "8089");
        KeyValueStore.getInstance();
        KeyValueStore.put("server_host", "api-test.example");
        KeyValueStore.getInstance();
        KeyValueStore.put("server_port", "8099");

    }
}

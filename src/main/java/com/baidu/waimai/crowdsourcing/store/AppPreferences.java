/*
 * Lazily created singleton over the pref_app SharedPreferences file. It stores one value: the time
 * of the last manual location upload.
 */
package com.baidu.waimai.crowdsourcing.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

/**
 * 应用偏好设置存储类
 */
public final class AppPreferences {
    /**
     * Backing file "pref_app".
     */
    private SharedPreferences prefs;

    /**
     * Holder idiom: the JVM builds the instance on the first getInstance call, thread-safely and
     * without locking.
     */
    private static final class InstanceHolder {
        private static final AppPreferences instance = new AppPreferences();
    }

    public static AppPreferences getInstance() {
        return InstanceHolder.instance;
    }

    private AppPreferences() {
        // The application instance must already exist before the first getInstance call.
        Context context = BaiduRiderApplication.getInstance();
        prefs = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
    }

    /**
     * 上次手动定位上传的时间，未记录时为-1
     */
    public long getLastHandLocateTime() {
        return prefs.getLong("last_hand_locate_time", -1L);
    }

    public void setLastHandLocateTime(long time) {
        // commit writes synchronously and blocks the caller until the write finishes.
        prefs.edit().putLong("last_hand_locate_time", time).commit();
    }
}

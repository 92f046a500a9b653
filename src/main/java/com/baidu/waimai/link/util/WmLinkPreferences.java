/*
 * Stores one boolean, whether the operator panel is shown, in the app's default SharedPreferences
 * under a single fixed key. Reads return false until a value has been written.
 */
package com.baidu.waimai.link.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 操作面版开关是否开启按钮
 */
public class WmLinkPreferences {
    private final static String wmlink_operatoractivity = "wmlink_operatoractivity";


    /**
     * 获取操作面版开关
     *
     * @param context
     */
    public static boolean getOperatorSwitch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(wmlink_operatoractivity, false);
    }

    /**
     * 是否显示操作面板
     *
     * @param context
     * @param b
     */
    public static void setOperatorSwitch(Context context, boolean b) {
        // commit writes synchronously, so a getOperatorSwitch call made afterwards sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(wmlink_operatoractivity, b).commit();
    }

}

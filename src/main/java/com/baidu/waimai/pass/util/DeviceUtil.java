package com.baidu.waimai.pass.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息工具类
 */
public final class DeviceUtil {

    /**
     * 获取设备ID(IMEI)
     *
     * @param context 上下文
     * @return the device id, "" when it cannot be read (no telephony, or no permission to read it)
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephony != null ? telephony.getDeviceId() : null;
            return deviceId != null ? deviceId : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

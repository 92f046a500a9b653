/*
 * Builds the anti-cheat device JSON from one shared PhoneInfo and runs a two-reading accelerometer
 * capture that feeds it. startSensor replaces any running SensorInfo with a new one registered for
 * two readings. updateAccelerometer copies reading 0 or 1 into the PhoneInfo. getDeviceInfo
 * refills the identity, screen, version, network, location and time fields on each call and then
 * serializes the whole object. The PhoneInfo is static and kept between calls, so accelerometer
 * data recorded once stays in every later JSON until it is overwritten.
 */
package com.baidu.waimai.rider.base.antispam;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.antispam.model.PhoneInfo;
import com.baidu.waimai.rider.base.antispam.model.SensorInfo;
import com.baidu.waimai.rider.base.dialog.NetworkUtils;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 收集设备信息（防作弊字段cheatinfo）：设备标识、屏幕、版本、网络、定位及两次加速度传感器数据
 */
public final class DeviceInfoCollector {

    /**
     * Shared by all calls; its accelerometer fields keep their values between getDeviceInfo calls.
     */
    private static final PhoneInfo phoneInfo = new PhoneInfo();
    private static SensorInfo sensorInfo;

    /**
     * @return 设备信息的JSON串
     */
    public static String getDeviceInfo(Context context) {
        // A null context gives an empty string instead of JSON, and the shared PhoneInfo is left
        // unchanged.
        if (context == null) {
            return "";
        }
        phoneInfo.setCuid(RiderUtils.getCuid(context));
        phoneInfo.setScreen(RiderUtils.getScreenSize());
        phoneInfo.setVersionName(RiderUtils.getAppVersionName());
        phoneInfo.setNetworkStatus(NetworkUtils.isNetworkConnected(context) ? 1 : 0);
        phoneInfo.setLoc_lat(String.valueOf(UserSession.getInstance().getLatitude()));
        phoneInfo.setLoc_lng(String.valueOf(UserSession.getInstance().getLongitude()));
        // Time since boot, from the elapsed-realtime clock, which also counts deep sleep; the
        // wall-clock time follows separately.
        phoneInfo.setStartupTime(SystemClock.elapsedRealtime());
        phoneInfo.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        return RiderUtils.toJson(phoneInfo);
    }

    /**
     * 开始采集加速度传感器数据（两次）
     */
    public static void startSensor(Context context) {
        // Stops any earlier capture first, so the old listener is unregistered before a new
        // SensorInfo takes the static slot.
        stopSensor();
        sensorInfo = new SensorInfo(context, 2);
        sensorInfo.registerListener();
    }

    public static void stopSensor() {
        if (sensorInfo != null) {
            sensorInfo.unRegisterListener();
            sensorInfo = null;
        }
    }

    /**
     * 记录第index次采集的传感器数据
     */
    public static void updateAccelerometer(int index) {
        // Without a running capture nothing is recorded; indexes other than 0 and 1 are ignored.
        if (sensorInfo == null) {
            return;
        }
        if (index == 0) {
            phoneInfo.setAccelerometerData1(sensorInfo.getSensorData(index));
        } else if (index == 1) {
            phoneInfo.setAccelerometerData2(sensorInfo.getSensorData(index));
        }
    }
}

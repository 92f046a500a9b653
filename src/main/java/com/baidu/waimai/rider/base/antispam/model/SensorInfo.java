/*
 * Collects up to maxTimes three-axis accelerometer samples into an in-memory list, with this
 * object acting as its own sensor listener. registerListener must run first: it looks up the
 * default accelerometer, registers at UI rate and resets the counter. Each onSensorChanged then
 * copies one sample and reports its index to DeviceInfoCollector. The first event after the limit
 * unregisters the listener, and unRegisterListener also empties the list. getSensorData reads
 * samples by index and falls back to an all -1 sample when there is no sensor manager, no sensor
 * or no data.
 */
package com.baidu.waimai.rider.base.antispam.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.antispam.AntiSpamUtils;
import com.baidu.waimai.rider.base.antispam.DeviceInfoCollector;

import java.util.ArrayList;

public class SensorInfo implements SensorEventListener {

    private Context mContext;
    private Sensor mAccelerometerSensor;
    private SensorManager mSensorManager;
    /**
     * Holds the result of registerListener and gates unRegisterListener, so unregistering and
     * clearing the list happen only once per successful registration.
     */
    private boolean isRegister = false;
    private ArrayList<float[]> mSensorDataList;
    private int maxTimes; // 传感器最大采集次数
    private int currentTimes;
    /**
     * Set true when the limit is reached, when an event throws, or when getSensorData falls back
     * to a default sample; registerListener resets it to false.
     */
    private boolean doneGetData; // 结束收集数据的标志位

    public SensorInfo(Context ctx, int maxTimes) {
        mSensorDataList = new ArrayList<float[]>();
        mContext = ctx;
        this.maxTimes = maxTimes;
        doneGetData = false;
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            int sensorType = event.sensor.getType();
            // Events that arrive before registerListener has stored a sensor, or when the device
            // has none, are ignored and do not count.
            if (mAccelerometerSensor == null) {
                return;
            }
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // 未达到最大采集次数时继续采集
                if (currentTimes < maxTimes) {
                    // The first three values are copied into a fresh array, so the stored sample
                    // does not depend on the event object, which the framework may reuse. With
                    // maxTimes 2, events one and two store samples 0 and 1, and event three finds
                    // currentTimes equal to 2 and takes the else branch.
                    float[] values = new float[3];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = event.values[i];
                    }
                    mSensorDataList.add(values); // 数据采集
                    // Passes the index of the sample just added, so the first call receives 0 and
                    // the last receives maxTimes - 1.
                    DeviceInfoCollector.updateAccelerometer(currentTimes);
                    currentTimes++;
                } else {
                    doneGetData = true;
                    // 完成采集工作，取消注册
                    unRegisterListener();
                }
            }
        } catch (Exception e) {
            // Any exception, such as an event with fewer than three values, marks collection done
            // but leaves the listener registered.
            e.printStackTrace();
            doneGetData = true;
        }
    }

    public void registerListener() {
        if (mSensorManager != null) {
            try {
                mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // registerListener returns false when registration fails, for example with no
                // accelerometer, leaving isRegister false so unRegisterListener does nothing.
                isRegister = mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            } catch (Exception e) {
                e.printStackTrace();
                // On an exception, two default samples are stored so that indexes 0 and 1 can
                // still be read.
                mSensorDataList.add(getDefaultSensorData());
                mSensorDataList.add(getDefaultSensorData());
            }

            // This reset runs after both the success and the exception path, so a new registration
            // always starts counting from 0.
            doneGetData = false;
            currentTimes = 0;
        } else {
            mSensorDataList.add(getDefaultSensorData());
            mSensorDataList.add(getDefaultSensorData());
        }
    }

    /**
     * Builds a marker sample with -1.0 on each of the three axes.
     */
    private float[] getDefaultSensorData() {
        float[] values = new float[3];
        for (int j = 0; j < values.length; j++) {
            values[j] = -1.0F;
        }
        return values;
    }

    /**
     * Does nothing unless registration succeeded; otherwise it unregisters, marks collection done,
     * resets the count and drops every stored sample.
     */
    public void unRegisterListener() {
        if (isRegister) {
            mSensorManager.unregisterListener(this);
            isRegister = false;
            doneGetData = true;
            currentTimes = 0;
            mSensorDataList.clear();
        }
    }

    /**
     * Description: 获取当前采集的最大传感器采集次数
     * Return: int
     */
    public int getMaxTimes() {
        return this.maxTimes;
    }

    public void setMaxTimes(int max) {
        this.maxTimes = max;
    }

    /**
     * Description: 传感器数据采集是否完成
     * Return: boolean
     */
    public boolean isDoneGetData() {
        return this.doneGetData;
    }

    /**
     * Description: 是否注册监听对象
     * Return: boolean
     */
    public boolean isRegister() {
        return this.isRegister;
    }

    /**
     * Description: 获取传感器管理器对象
     * Return: SensorManager
     */
    public SensorManager getSensorManager() {
        return this.mSensorManager;
    }

    /**
     * Description: 获取采集到的加速度传感器数据，无数据时返回默认值
     * Param: int
     * Return: float[]
     */
    public float[] getSensorData(int index) {
        float[] data;
        // The index must lie within the list; get throws for an index past the stored samples.
        if (mSensorManager != null && mAccelerometerSensor != null && AntiSpamUtils.isListNotEmpty(mSensorDataList)) {
            data = mSensorDataList.get(index);
        } else {
            // A statistics event is sent only when the list is empty. A missing sensor with stored
            // default samples returns a default without reporting.
            if (!AntiSpamUtils.isListNotEmpty(mSensorDataList) && mContext != null) {
                StatService.onEvent(mContext, "AntiCheating", "null.sensor.accelerometer", 1);
            }

            data = getDefaultSensorData();
            // Falling back also marks collection as done, even while the listener is still
            // registered.
            doneGetData = true;
        }
        return data;
    }
}

/*
 * Plain holder for three battery readings, with getters and setters and no range checks.
 */
package com.baidu.waimai.rider.base.antispam.model;

public class BatteryInfo {

    private int batteryLevel;
    private int batteryStatus;
    /**
     * Voltage starts at -1 rather than 0, so a holder whose voltage was never set reads -1 while
     * level and status read 0.
     */
    private int batteryVoltage = -1;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }
}

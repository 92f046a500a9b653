/*
 * Mutable bag of device readings filled through setters and read through getters: identifiers,
 * network and location strings, accelerometer samples, an app list, and a list of call and message
 * phone entries. Every field is set on its own with no validation. The only logic is in the two
 * phone setters, which share the first entry of antispam_msg_phone, so a call number and an SMS
 * value end up in the same AntispamMsgPhone object whichever is set first.
 */
package com.baidu.waimai.rider.base.antispam.model;

import com.baidu.waimai.rider.base.antispam.AntiSpamUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfo {

    /**
     * Any field whose setter is never called keeps its Java default: null for strings, lists and
     * arrays, and 0 for numbers. A reading of 0 therefore cannot be told apart from one that was
     * never set.
     */
    private String cuid;// 设备标识
    /**
     * Created empty in the constructor and has no setter, so the phone setters can call get and
     * add on it without a null check. This class adds an entry only when isListNotEmpty reports
     * false.
     */
    private List<AntispamMsgPhone> antispam_msg_phone;
    /**
     * Unlike the phone list this starts null, so getApkInfos returns null until setApkInfos is
     * called; the list passed in is stored as given.
     */
    private List<ApkInfo> apkInfos;// 应用信息
    /**
     * The volatile modifier covers only the array reference, so a newly assigned array is seen
     * across threads, but writes into its elements get no such guarantee.
     */
    private volatile float[] accelerometerData1;// 传感器数据
    private volatile float[] accelerometerData2;// 传感器数据
    private int basetationCELL;
    private int basetationLAC;
    private int batteryVoltage;
    private String bluetoothAddr;// 蓝牙
    private String cpuHardware;// 硬件
    private String gycroscopeInfo;// 陀螺仪
    private String loc_lat; // 定位数据
    private String loc_lng; // 定位数据
    private String macAddr;
    private int networkStatus;// 网络状态
    private String operatorName;// 运营商名字
    private String screen;// 屏幕描述信息
    private String simIccid;
    private long startupTime;// 启动时间
    private int userApp;
    private String versionName;// 客户端版本号
    private String wifiMac;
    private String wifiName;
    private int systemVolume;// 系统音量
    private String timeStamp;

    public PhoneInfo() {
        antispam_msg_phone = new ArrayList<AntispamMsgPhone>();
    }

    public float[] getAccelerometerData1() {
        return accelerometerData1;
    }

    public float[] getAccelerometerData2() {
        return accelerometerData2;
    }

    /**
     * Returns the live list held in the field, not a copy, so entries a caller adds or changes are
     * what the phone setters later see as the first entry.
     */
    public List<AntispamMsgPhone> getAntispam_msg_phone() {
        return antispam_msg_phone;
    }

    public List<ApkInfo> getApkInfos() {
        return apkInfos;
    }

    public int getBasetationCELL() {
        return basetationCELL;
    }

    public int getBasetationLAC() {
        return basetationLAC;
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public String getCpuHardware() {
        return cpuHardware;
    }

    public String getCuid() {
        return cuid;
    }

    public String getGycroscopeInfo() {
        return gycroscopeInfo;
    }

    public String getLoc_lat() {
        return loc_lat;
    }

    public String getLoc_lng() {
        return loc_lng;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getScreen() {
        return screen;
    }

    public String getSimIccid() {
        return simIccid;
    }

    public long getStartupTime() {
        return startupTime;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getUserApp() {
        return userApp;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setAccelerometerData1(float[] accelerometerData1) {
        this.accelerometerData1 = accelerometerData1;
    }

    public void setAccelerometerData2(float[] accelerometerData2) {
        this.accelerometerData2 = accelerometerData2;
    }

    /**
     * Writes the number into the first entry when the list has one; otherwise it creates an entry
     * holding only the phone and appends it. Example: calling setAntispam_sms_phone("m") and then
     * this with "p" leaves one entry holding both "m" and "p", not two entries.
     */
    public void setAntispam_call_phone(String call) {
        if (AntiSpamUtils.isListNotEmpty(antispam_msg_phone)) {
            antispam_msg_phone.get(0).setPhone(call);
        } else {
            AntispamMsgPhone msg = new AntispamMsgPhone();
            msg.setPhone(call);
            antispam_msg_phone.add(msg);
        }
    }

    /**
     * Mirror of setAntispam_call_phone, storing the SMS value through setMsg, so whichever of the
     * two runs first creates the shared entry and the other fills it in.
     */
    public void setAntispam_sms_phone(String sms) {
        if (AntiSpamUtils.isListNotEmpty(antispam_msg_phone)) {
            antispam_msg_phone.get(0).setMsg(sms);
        } else {
            AntispamMsgPhone msg = new AntispamMsgPhone();
            msg.setMsg(sms);
            antispam_msg_phone.add(msg);
        }
    }

    public void setApkInfos(List<ApkInfo> apkInfos) {
        this.apkInfos = apkInfos;
    }

    public void setBasetationCELL(int basetationCELL) {
        this.basetationCELL = basetationCELL;
    }

    public void setBasetationLAC(int basetationLAC) {
        this.basetationLAC = basetationLAC;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public void setCpuHardware(String cpuHardware) {
        this.cpuHardware = cpuHardware;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setGycroscopeInfo(String gycroscopeInfo) {
        this.gycroscopeInfo = gycroscopeInfo;
    }

    public void setLoc_lat(String loc_lat) {
        this.loc_lat = loc_lat;
    }

    public void setLoc_lng(String loc_lng) {
        this.loc_lng = loc_lng;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSimIccid(String simIccid) {
        this.simIccid = simIccid;
    }

    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserApp(int userApp) {
        this.userApp = userApp;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}

/*
 * Starts one device bind request for HostService, or reschedules itself after the reconnect
 * interval while the network is down. The reply is handled by BindDeviceCallback.
 */
package com.baidu.waimai.link;

import android.text.TextUtils;

import com.baidu.waimai.link.net.ChannelApi;
import com.baidu.waimai.link.util.LogUtil;

/**
 * 设备绑定
 */
final class BindDeviceRunnable implements Runnable {
    
    /** Outer service */
    final HostService service;
    
    /**
     * Constructor
     */
    BindDeviceRunnable(HostService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // With no app version or no app id, nothing is requested and no retry is scheduled from
        // here.
        if (service.appVersion == null
                || TextUtils.isEmpty(HostService.aid)) {
            LogUtil.info("HostService", "mRunBindDevice", 1, "mAppVersion: "
                    + service.appVersion + ", mAppId: " + HostService.aid,
                    "channel");
            return;
        }

        // Once the device is bound, an extra post of this runner does nothing.
        if (HostService.deviceBound.get()) {
            return;
        }

        if (!HostService.isNetworkConnected(service)) {
            LogUtil.info("HostService","mRunBindDevice", 0, "connected: "
                    + String.valueOf(HostService.isNetworkConnected(service)), "channel");
            service.mainHandler.removeCallbacks(service.bindDeviceRunner);
            synchronized (HostService.syncLock) {
                service.mainHandler.postDelayed(service.bindDeviceRunner, 
                        service.configManager.getReconnectInterval());
            }
            return;
        }

        // Copies of the current id and version are taken so the callback reports the values this
        // request used, even if the service fields change later.
        String aid = new String(HostService.aid);
        String aver = new String(service.appVersion);
        ChannelApi api = new ChannelApi(service, aid);
        api.bindDevice(service, aver, new BindDeviceCallback(
                this, aid, aver));
        LogUtil.info("HostService", "mRunBindDevice");

    }

}

/*
 * Opens the WebSocket connection for HostService once the network is up and the device is bound.
 * Without a network it reposts heartbeatRunner after the reconnect interval. If the device is not
 * bound, it schedules bindDeviceRunner instead, and a successful bind posts heartbeatRunner again.
 */
package com.baidu.waimai.link;

import com.baidu.waimai.link.connection.WsConnection;
import com.baidu.waimai.link.util.LogUtil;

/**
 * 建立连接
 */
final class ConnectRunnable implements Runnable {
    
    /** Outer service */
    final HostService service;
    
    /**
     * Constructor
     */
    ConnectRunnable(HostService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!HostService.isNetworkConnected(service)) {
            LogUtil.info("HostService", "runConnect", 1, "network:"
                    + String.valueOf(HostService.isNetworkConnected(service))
                    + " deviceBind: " + String.valueOf(HostService.deviceBound.get()), "lcs");
            //网络不可用，稍后重试连接
            service.mainHandler.removeCallbacks(service.heartbeatRunner);
            service.mainHandler.postDelayed(service.heartbeatRunner,
                    service.configManager.getReconnectInterval());
            return;
        }

        // Binding must come first; BindDeviceCallback posts heartbeatRunner once a bind succeeds.
        if (!HostService.deviceBound.get()) {
            //如果设备未绑定，先安排一次绑定
            service.mainHandler.removeCallbacks(service.bindDeviceRunner);
            synchronized (HostService.syncLock) {
                service.mainHandler.postDelayed(service.bindDeviceRunner,
                        service.configManager.getReconnectInterval());
            }
            return;
        }

        //清理老的连接
        if (service.linkConnection != null) {
            service.linkConnection.close();
            service.linkConnection = null;
        }
        
        //创建连接
        service.linkConnection = new WsConnection(service, HostService.aid,
                service.appVersion, service.channel,
                service.configManager.getConnectTimeout(),
                service.connectionListener);
        //建立连接
        service.linkConnection.connect();
        LogUtil.info("HostService", "runConnect", 0, "appId:" + HostService.aid
                + " appVersion: " + service.appVersion + " appChannel: "
                + service.channel, "lcs");

    }

}

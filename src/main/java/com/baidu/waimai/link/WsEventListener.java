/*
 * Turns WebSocket events into HostService actions. Messages of type 1 are settings, applied unless
 * reqId is 3, and all other messages go to onMessageArrived. On open, the opening message is
 * applied as settings, the ping timer starts and pending acks are sent. An error closes the link,
 * clears the binding and reschedules binding. A close only reschedules heartbeatRunner and keeps
 * the binding.
 */
package com.baidu.waimai.link;

import com.baidu.waimai.link.connection.WsCallback;
import com.baidu.waimai.link.model.WsBaseModel;
import com.baidu.waimai.link.util.LogUtil;

/**
 * 监听socket的事件
 *
 */
final class WsEventListener implements WsCallback {
    
    /** Outer service */
    final HostService service;
    
    /**
     * Constructor
     */
    WsEventListener(HostService service) {
        this.service = service;
    }

    @Override
    public final void onMessage(WsBaseModel baseModel, String message) {
        LogUtil.info("HostService", "WsCallbackOnMessage", 0, message, "lcs");
        if ("1".equals(baseModel.getMessageType())) {
            if (!"3".equals(baseModel.getReqId())) {
                HostService.onSettingsArrived(service, message);
            }
            return;
        }
        HostService.onMessageArrived(service, baseModel, message);
    }

    @Override
    public final void onError(Exception exception) {
        LogUtil.info("HostService", "WsCallbackOnError", 1, exception.toString(), "lcs");
        HostService.closeLink(service);
        service.mainHandler.removeCallbacks(service.heartbeatRunner);
        // Clearing deviceBound forces a fresh bind, since BindDeviceRunnable returns early while
        // it is true and ConnectRunnable defers to binding while it is false.
        HostService.deviceBound.set(false);
        service.mainHandler.removeCallbacks(service.bindDeviceRunner);
        synchronized (HostService.syncLock) {
            service.mainHandler.postDelayed(service.bindDeviceRunner,
                    service.configManager.getReconnectInterval());
        }
    }

    @Override
    public final void onOpen(String message) {
        LogUtil.info("HostService", "WsCallbackOnOpen", 0, message, "lcs");
        HostService.onSettingsArrived(service, message);
        service.startPingTimer();
        service.sendPendingAcks();
    }

    @Override
    public final void onClose(String message) {
        LogUtil.info("HostService", "WsCallbackOnClose", 0, message, "lcs");
        HostService.closeLink(service);
        service.mainHandler.removeCallbacks(service.heartbeatRunner);
        service.mainHandler.postDelayed(service.heartbeatRunner, service.configManager.getReconnectInterval());
    }

}

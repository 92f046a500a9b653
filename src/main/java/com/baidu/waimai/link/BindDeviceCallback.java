/*
 * Handles the server reply to a device bind request sent by BindDeviceRunnable, and decides what
 * HostService does next. A success carrying a channel id marks the device bound, resets the
 * failure counter, stores and broadcasts the id, and posts heartbeatRunner. A failure, or a reply
 * with no channel id, reposts bindDeviceRunner after the configured reconnect interval.
 * HostService.syncLock serves both as the lock around those posts and as the count of consecutive
 * failures.
 */
package com.baidu.waimai.link;

import com.baidu.waimai.link.model.ChannelModel;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.net.ChannelApi;
import com.baidu.waimai.link.net.NetUtil;
import com.baidu.waimai.link.net.ParsedCallback;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.Util;

/**
 * 绑定设备的Callback
 *
 */
final class BindDeviceCallback extends ParsedCallback<ChannelModel> {
    
    /** Out runnable */
    final BindDeviceRunnable outer;

    /** App Id */
    final String appId;
    
    /** App version */
    final String appVersion;

    /**
     * Constructor
     */
    BindDeviceCallback(BindDeviceRunnable runnable, String appId, String appVersion) {
        super();
        this.outer = runnable;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    @Override
    public final void onFailure(ResultModel result) {
        LogUtil.info("HostService", "mRunBindDevice-onFailure", result.getUrl(),
                0, Util.string2Int(result.getErrno()), result
                        .getReason(), "channel", result.getRequestBody());
        // Removing before posting leaves a single pending retry instead of stacking them.
        outer.service.mainHandler.removeCallbacks(outer.service.bindDeviceRunner);
        synchronized (HostService.syncLock) {
            outer.service.mainHandler.postDelayed(outer.service.bindDeviceRunner,
                    outer.service.configManager.getReconnectInterval());
        }
        // Counts consecutive failures. The count is reset to 0 on success and again when the long
        // back-off below begins.
        HostService.syncLock.addAndGet(1);
        // 连续失败20次后，30分钟后再重试；否则上报失败信息（成功时计数清零）
        if (HostService.syncLock.get() >= 20) {
            // Clears every pending callback and message on the main handler, including the retry
            // just posted and any heartbeat, so only the 30-minute (1,800,000 ms) retry remains.
            // Example: the 20th failure in a row lands here instead of in the report branch.
            outer.service.mainHandler.removeCallbacksAndMessages(null);
            synchronized (HostService.syncLock) {
                HostService.syncLock.set(0);
                outer.service.mainHandler.postDelayed(outer.service.bindDeviceRunner,
                        1000 * 60 * 30);
            }
        } else if (NetUtil.isWifi(outer.service.getApplicationContext())) {
            ChannelApi api = new ChannelApi(outer.service, appId);
            api.report(outer.service, appVersion, result.getUrl(),
                    result.getRequestBody(), result.getResponse(),
                    result.getErrno(), result.getReason());
        }
    }

    @Override
    public final void onSuccess(ChannelModel model) {
        // A reply without a channel id takes the retry path but does not raise the failure count.
        if (model != null && model.getChannelId() != null) {
            LogUtil.info("HostService", "mRunBindDevice-onSuccess");
            // deviceBound is set before heartbeatRunner is posted, so code that checks it sees the
            // device as bound.
            HostService.deviceBound.set(true);
            HostService.syncLock.set(0);
            outer.service.cid = model.getChannelId();
            outer.service.sendBindDeviceBroadcast(appId, model.getChannelId());
            outer.service.mainHandler.removeCallbacks(outer.service.heartbeatRunner);
            outer.service.mainHandler.post(outer.service.heartbeatRunner);
        } else {
            LogUtil.info("HostService", "mRunBindDevice-onSuccess", 1,
                    "bind device fail", "channel");
            outer.service.mainHandler.removeCallbacks(outer.service.bindDeviceRunner);
            synchronized (HostService.syncLock) {
                outer.service.mainHandler.postDelayed(outer.service.bindDeviceRunner,
                        outer.service.configManager.getReconnectInterval());
            }
        }
    }

}

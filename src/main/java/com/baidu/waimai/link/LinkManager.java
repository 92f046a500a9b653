/*
 * Static entry points that turn app and system events into Intents for HostService (bind and ack)
 * or into server calls (unbind on package removal). startLink and autoStart send the same bind
 * intent and differ only in the appcall extra.
 */
package com.baidu.waimai.link;

import android.content.Context;
import android.content.Intent;

import com.baidu.waimai.link.connection.AckBuilder;
import com.baidu.waimai.link.model.WsBaseModel;
import com.baidu.waimai.link.net.ChannelApi;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.MetaDataUtil;
import com.baidu.waimai.link.util.Util;

/**
 * 消息推送管理器
 */
public final class LinkManager {

    /**
     * 构造绑定设备的服务Intent
     */
    static Intent createBindIntent(Context context) {
        // Explicit intent to HostService with the bind action. aid and achannel are read through
        // MetaDataUtil, and aver is the app version name.
        Intent intent = new Intent(context, HostService.class);
        intent.setAction("com.baidu.waimai.link.action.BIND_DEVICE");
        intent.putExtra("aid", MetaDataUtil.getAppId(context));
        intent.putExtra("achannel", MetaDataUtil.getAppChannel(context));
        intent.putExtra("aver", Util.getAppVersionName(context));
        return intent;
    }

    /**
     * 处理包名移除消息
     */
    static void handlePackageRemoved(Context context, String packageName) {
        // The removed package's name is passed in the position where the other ChannelApi calls
        // pass the app id.
        new ChannelApi(context, packageName).unbindDevice(context);
    }

    /**
     * 发送ack回执消息
     */
    static void sendAck(Context context, String des, String content, int type) {
        // des is the JSON of the original message. Without a parsed mid the ack is only logged and
        // dropped.
        WsBaseModel model = WsBaseModel.fromJson(des);
        if (model == null || model.getMid() == null) {
            LogUtil.info("LinkManager", "ack", 1, "des:" + des
                    + " content: " + content, "lcs");
            return;
        }
        Intent intent = new Intent(context, HostService.class);
        intent.setAction("com.baidu.waimai.link.action.APP_ACK");
        intent.putExtra("mid", model.getMid());
        // type is 4 for pass-through and arrival and 5 for a click, as passed by
        // LinkMessageReceiver.
        intent.putExtra("ack", AckBuilder.buildAck(model, content, type, 
                MetaDataUtil.getAppChannel(context)));
        context.startService(intent);
        LogUtil.info("LinkManager", "ack");
    }

    /**
     * 启动记录中另一个应用的push服务，由它的守护服务以它自己的配置绑定设备
     */
    static void startPackage(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            // Targets the GuardService class name inside the other package. Any exception thrown
            // by startService is logged instead of propagating.
            intent.setClassName(packageName, GuardService.class.getName());
            context.startService(intent);
            LogUtil.info("LinkManager", "startPackage", 0, packageName, "channel");
        } catch (Exception e) {
            LogUtil.info("LinkManager", "startPackage", 1, e.toString(), "channel");
        }
    }

    /**
     * 业务方调用，用于业务启动push服务
     * @param context
     */
    public static void startLink(Context context) {
        Intent intent = createBindIntent(context);
        intent.putExtra("appcall", true);
        context.startService(intent);
        LogUtil.info("LinkManager", "start");
    }

    /**
     * 自启动push服务
     * @param context
     */
    static void autoStart(Context context) {
        Intent intent = createBindIntent(context);
        context.startService(intent);
        LogUtil.info("LinkManager", "autoStart");
    }

}

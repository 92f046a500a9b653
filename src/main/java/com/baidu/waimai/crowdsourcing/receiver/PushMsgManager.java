/*
 * Manages the push binding lifecycle and helpers for incoming pushes. bind stores the alias and
 * tags, then starts device binding, or binds the user and tags directly once the device is bound.
 * PushMsgCallback completes the remaining steps and sets the flags, and unbind clears all of them.
 */
package com.baidu.waimai.crowdsourcing.receiver;

import android.content.Context;

import com.baidu.waimai.polymerpush.PolymerPushMsgCallback;
import com.baidu.waimai.polymerpush.PolymerPushMsgClient;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.helper.ServerClock;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

import java.util.List;

import org.json.JSONObject;

public final class PushMsgManager {

    private static PolymerPushMsgCallback callback = new PushMsgCallback();

    /**
     * PushMsgCallback also reads and writes these flags; each stays false until its matching
     * callback arrives.
     */
    static boolean deviceBound = false;// 是否初始化
    static boolean userBound = false;// 是否有用户绑定
    static boolean tagsSet = false;// 是否设置tag

    static String userAlias = "";
    static List<String> tags = null;

    /**
     * Clears the flags before unbinding, so the next bind starts again from device binding.
     */
    public static void unbind(Context context) {
        deviceBound = false;
        userBound = false;
        tagsSet = false;

        PolymerPushMsgClient.unbindDevice(context, "1003");
        ModuleManager.getPushModule().log("DuPushMsgReceiver", "unbindDevice()", "unbind");
    }

    public static void bind(Context context, String alias, List<String> tagList2) {
        PolymerPushMsgClient.IS_DEBUG = true;

        userAlias = alias;
        tags = tagList2;
        // On the first call only the device is bound; the user and tags follow in onDeviceBind,
        // which reads the alias and tags just stored.
        if (!deviceBound)
            PolymerPushMsgClient.bindDevice(context, "1003", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY", callback);
        if (deviceBound && !userBound)
            PolymerPushMsgClient.bindUser(context, "1003", userAlias);
        if (deviceBound && !tagsSet)
            PolymerPushMsgClient.setTag(context, "1003", tags);

        ModuleManager.getPushModule().log("DuPushMsgReceiver", "bindDevice()", "bind");
    }

    public static boolean dispatchAction(Context context, String msg) {
        boolean isDispatch = false;
        if (RiderUtils.isEmptyText(msg)) {
            ModuleManager.getPushModule().log("DuPushMsgReceiver", "dispatchAction()", "action is null");
        } else {
            ModuleManager.getPushModule().log("DuPushMsgReceiver", "dispatchAction()", "action=" + msg);

            // Only messages with the native page prefix are handed to NativePageCallUtil and
            // return true; all others return false.
            if (msg.startsWith("bdwm://native")) {
                isDispatch = true;
                NativePageCallUtil.interceptNativePageCall(msg, context);
            }
        }

        return isDispatch;
    }

    public static boolean isExpired(PushModel push, int outTime) {
        int pushTime = push.getTime();
        // Divided by 1000 to get seconds, matching the push time. For example, push time 1000, now
        // 1031 and limit 30 give 31 > 30, so the push is expired, while exactly 30 seconds is not.
        int currentTime = (int) (ServerClock.getInstance().getTime() / 1000);
        if (currentTime - pushTime > outTime) {
            return true;
        } else {
            return false;
        }
    }

    static PushModel parsePushModel(String msg) {
        if (RiderUtils.isEmptyText(msg)) {
            return null;
        }
        PushModel model = null;
        try {
            // Expects an object with an "apns" object whose "ext" string holds the PushModel JSON;
            // any failure is printed and yields null.
            model = (PushModel) RiderUtils.fromJson(new JSONObject(msg).getJSONObject(
                    "apns").getString("ext"), PushModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}

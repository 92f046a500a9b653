/*
 * Dispatches broadcasts from the push service to the callbacks of an app's subclass, by action
 * and, for RECEIVE, by an integer type extra. Pass-through, arrival and click broadcasts carry
 * mid, mdes and msg extras, and after the callback each is acknowledged through
 * LinkManager.sendAck. A click may also carry an open Intent, which is started here. Actions not
 * listed are ignored.
 */
package com.baidu.waimai.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.Util;

import java.util.List;

/**
 * 推送消息的抽象接收器，各应用使用Link SDK时，需要派生自该类，用于接收透传等消息
 */
public abstract class LinkMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "LinkMessageReceiver";

    /* 接收从服务发回来的推送等消息 */

    public abstract void onPassThroughMessage(Context context, String mid, String message);

    public abstract void onNotificationArrive(Context context, String mid, String message);

    public abstract void onNotificationClick(Context context, String mid, String message);

    public abstract void onUserBind(Context context, String bid);

    public abstract void onTagsSet(Context context, List<String> tags);

    public abstract void onDeviceBind(Context context, String cid);

    public abstract void onDeviceBindState(Context context, boolean devicebind);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if ("com.baidu.waimai.link.action.RECEIVE".equals(intent.getAction())) {
            // Type 0 is a device bind (cid), 1 a user bind (uid) and 2 tags. For -1 or any other
            // value no callback runs, and the log shows an empty message.
            int extraType = intent.getIntExtra("type", -1);
            String message = "";
            if (extraType == 0) {
                message = intent.getStringExtra("cid");
                onDeviceBind(context, message);
            } else if (1 == extraType) {
                message = intent.getStringExtra("uid");
                onUserBind(context, message);
            } else if (2 == extraType) {
                // message holds the list's text form only for the log line below.
                List<String> tags = intent.getStringArrayListExtra("tags");
                message = tags.toString();
                onTagsSet(context, tags);
            }
            LogUtil.info(TAG, "onReceive", 0, "act: ACTION_RECEIVE extra_type: "
                    + extraType + ", msg: " + message, "lcs");
        } else if ("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE".equals(intent.getAction())) {
            // getExtras gives null when the intent has no extras; that case is logged with status
            // 1.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String mid = bundle.getString("mid");
                String des = bundle.getString("mdes");
                String message = bundle.getString("msg");
                LogUtil.info(TAG, "onReceive", 0, "act: ACTION_PASSTHROUGH_MESSAGE mid: "
                        + mid + ", msg: " + message, "lcs");
                // Only this branch filters empty values: a pass-through with an empty mid or msg
                // gets neither the callback nor an ack. The arrival and click branches pass their
                // values on unchecked.
                if (!Util.isEmpty(mid) && !Util.isEmpty(message)) {
                    onPassThroughMessage(context, mid, message);
                    // Uses ack type 4 for a delivered pass-through. sendAck drops the ack when
                    // mdes has no mid.
                    LinkManager.sendAck(context, des, message, 4);
                }
            } else {
                LogUtil.info(TAG, "onReceive", 1,
                        "act: ACTION_PASSTHROUGH_MESSAGE extras is null", "lcs");
            }
        } else if ("com.baidu.waimai.link.action.NOTIFICATION_ARRIVE".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String mid = bundle.getString("mid");
                String des = bundle.getString("mdes");
                String message = bundle.getString("msg");
                onNotificationArrive(context, mid, message);
                LogUtil.info(TAG, "onReceive", 0, "act: ACTION_NOTIFICATION_ARRIVE mid: "
                        + mid + ", msg: " + message, "lcs");
                // Arrivals are acknowledged with the same type 4 as pass-through messages.
                LinkManager.sendAck(context, des, message, 4);
            } else {
                LogUtil.info(TAG, "onReceive", 1, "act: ACTION_NOTIFICATION_ARRIVE extras is null", "lcs");
            }
        } else if ("com.baidu.waimai.link.action.NOTIFICATION_CLICK".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String mid = bundle.getString("mid");
                String des = bundle.getString("mdes");
                String message = bundle.getString("msg");
                onNotificationClick(context, mid, message);
                // open is an Intent supplied by the sender, and it is started with this receiver's
                // context.
                Intent open = intent.getParcelableExtra("open");
                if (open != null) {
                    context.startActivity(open);
                }
                LogUtil.info(TAG, "onReceive", 0, "act: ACTION_NOTIFICATION_CLICK mid: "
                        + mid + ", msg: " + message, "lcs");
                // Type 5 marks a click acknowledgement.
                LinkManager.sendAck(context, des, message, 5);
            } else {
                LogUtil.info(TAG, "onReceive", 1, "act: ACTION_NOTIFICATION_CLICK extras is null", "lcs");
            }
        } else if ("com.baiud.waimai.link.action.GETDEVICEBINDSTATE".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getBoolean gives false when devicebindstate is absent.
                boolean devicebindstate = bundle.getBoolean("devicebindstate");
                onDeviceBindState(context, devicebindstate);
            }
        }
    }
}

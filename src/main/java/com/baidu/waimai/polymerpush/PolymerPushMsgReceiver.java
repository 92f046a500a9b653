/*
 * Turns each broadcast into one callback chosen by its action, passing the payload and
 * push_service extras through unchanged.
 */
package com.baidu.waimai.polymerpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * 聚合推送消息的抽象接收器，应用派生自该类并在manifest中注册，用于接收各通道（mi、hw、wm）经
 * PolymerPushMsgClient转发的透传及通知消息。pushService为送达的通道，payload为消息原始内容
 */
public abstract class PolymerPushMsgReceiver extends BroadcastReceiver {

    private static final String TAG = "PolymerPushMsgReceiver";

    public abstract void onPassThroughMessage(Context context, String payload, String pushService);

    public abstract void onNotificationMessageClicked(Context context, String payload, String pushService);

    public abstract void onNotificationMessageArrived(Context context, String payload, String pushService);

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action is dropped before its extras are read.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // Either extra is null when the sender left it out, and subclasses receive that null.
        String payload = intent.getStringExtra("payload");
        String pushService = intent.getStringExtra("push_service");
        // Logs only while the client's debug flag is on.
        if (PolymerPushMsgClient.IS_DEBUG) {
            Log.d(TAG, intent.getAction() + " " + pushService + " " + payload);
        }
        // Any other action is ignored and calls no callback.
        if ("com.baidu.waimai.polymerpush.action.PASSTHROUGH_MESSAGE".equals(intent.getAction())) {
            onPassThroughMessage(context, payload, pushService);
        } else if ("com.baidu.waimai.polymerpush.action.NOTIFICATION_ARRIVED".equals(intent.getAction())) {
            onNotificationMessageArrived(context, payload, pushService);
        } else if ("com.baidu.waimai.polymerpush.action.NOTIFICATION_CLICKED".equals(intent.getAction())) {
            onNotificationMessageClicked(context, payload, pushService);
        }
    }
}

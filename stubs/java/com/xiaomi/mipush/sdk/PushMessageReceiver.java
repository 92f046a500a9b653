// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry; a push
// service is not rebuilt), written from its callers in this project:
// the receiver whose hooks the push service calls. What a push service would deliver comes as a
// broadcast to the receiver: action com.xiaomi.mipush.RECEIVE_MESSAGE with the string "content"
// (pass_through 1 for a pass-through message; else a notification, "clicked" true when opened),
// or action com.xiaomi.mipush.COMMAND_RESULT with "command", "arguments" and "result_code".
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(intent.getAction())) {
            MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
            if (intent.getIntExtra("pass_through", 0) == 1) {
                onReceivePassThroughMessage(context, message);
            } else if (intent.getBooleanExtra("clicked", false)) {
                onNotificationMessageClicked(context, message);
            } else {
                onNotificationMessageArrived(context, message);
            }
        } else if ("com.xiaomi.mipush.COMMAND_RESULT".equals(intent.getAction())) {
            onReceiveRegisterResult(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"), intent.getLongExtra("result_code", -1L)));
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

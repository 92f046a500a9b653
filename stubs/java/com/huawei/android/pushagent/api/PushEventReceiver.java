// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent, not served by any
// registry; a push service is not rebuilt), written from its callers in this project:
// the receiver whose hooks the push service calls. What a push service would deliver comes as a
// broadcast to the receiver: com.huawei.android.push.intent.REGISTRATION with the bytes
// "device_token", com.huawei.android.push.intent.RECEIVE with the bytes "msg_data", or
// com.huawei.android.push.intent.CLICK with the string "pushMsg" (a notification opened).
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

import java.nio.charset.StandardCharsets;

public abstract class PushEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if ("com.huawei.android.push.intent.REGISTRATION".equals(intent.getAction())) {
            onToken(context, new String(intent.getByteArrayExtra("device_token"), StandardCharsets.UTF_8), extras);
        } else if ("com.huawei.android.push.intent.RECEIVE".equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
        } else if ("com.huawei.android.push.intent.CLICK".equals(intent.getAction())) {
            onEvent(context, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}

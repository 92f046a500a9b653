/*
 * Adapts Xiaomi push callbacks to PolymerPushMsgClient, the same client the Waimai receiver feeds.
 * Each message callback ignores a null message and otherwise forwards only its content, tagged
 * "mi". Registration results carry the registration id in the first command argument; it is stored
 * in an instance field and handed to the client only when the result code is 0.
 */
package com.baidu.waimai.polymerpush;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiPushMsgReceiver extends PushMessageReceiver {

    private static final String TAG = "XiaomiPushMsgReceiver";
    /**
     * Starts empty and changes only on a successful "register" result, so the debug log shows the
     * previous value (or "") after a failed registration.
     */
    private String mRegId = "";

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (message != null) {
            PolymerPushMsgClient.onNotificationMessageArrived(context, message.getContent(), "mi");
            if (PolymerPushMsgClient.IS_DEBUG) {
                Log.d(TAG, "xiaomi notification msg arrived " + message.toString());
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (message != null) {
            PolymerPushMsgClient.onNotificationMessageClicked(context, message.getContent(), "mi");
            if (PolymerPushMsgClient.IS_DEBUG) {
                Log.d(TAG, "xiaomi notification msg clicked " + message.toString());
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (message != null) {
            PolymerPushMsgClient.onPassThroughMessage(context, message.getContent(), "mi");
            if (PolymerPushMsgClient.IS_DEBUG) {
                Log.d(TAG, "xiaomi pass through msg " + message.toString());
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message == null) return;
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Yields null when the argument list is missing or empty, so a successful result with no
        // arguments binds with a null id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Any other command result is ignored without logging.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PolymerPushMsgClient.onDeviceBindXiaomi(context, mRegId);
            }
            if (PolymerPushMsgClient.IS_DEBUG) {
                Log.d(TAG, "xiaomi regid " + mRegId);
            }
        }
    }
}

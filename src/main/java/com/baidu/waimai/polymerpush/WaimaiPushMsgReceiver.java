/*
 * Relays events from the Waimai link push channel to PolymerPushMsgClient. Device binding passes
 * the device id on, and each message callback forwards only the content (the title is dropped)
 * tagged with the channel key "wm". The device-bind-state, user-bind and tag callbacks are left
 * empty, so those events go nowhere. Debug logging happens only after forwarding and only when
 * PolymerPushMsgClient.IS_DEBUG is set.
 */
package com.baidu.waimai.polymerpush;

import android.content.Context;
import android.util.Log;

import com.baidu.waimai.link.LinkMessageReceiver;

import java.util.List;

public class WaimaiPushMsgReceiver extends LinkMessageReceiver {

    private static final String TAG = "WaimaiPushMsgReceiver";


    @Override
    public void onDeviceBind(Context context, String deviceId) {
        // The device id goes to the Waimai-specific bind entry; the Xiaomi receiver uses a
        // separate one, so each channel's id is reported on its own path.
        PolymerPushMsgClient.onDeviceBindWaimai(context, deviceId);
        if (PolymerPushMsgClient.IS_DEBUG) {
            Log.d(TAG, "waimai device bind " + deviceId);
        }
    }

    @Override
    public void onDeviceBindState(Context context, boolean isEnable) {
    }

    @Override
    public void onUserBind(Context context, String guid) {
    }

    @Override
    public void onTagsSet(Context context, List<String> setTags) {
    }

    @Override
    public void onNotificationArrive(Context context, String title, String content) {
        // The "wm" tag is what lets the shared client tell this channel apart from the "mi"
        // messages sent by the Xiaomi receiver.
        PolymerPushMsgClient.onNotificationMessageArrived(context, content, "wm");
        if (PolymerPushMsgClient.IS_DEBUG) {
            Log.d(TAG, "waimai on notification msg arrived " + content);
        }
    }

    @Override
    public void onNotificationClick(Context context, String title, String content) {
        PolymerPushMsgClient.onNotificationMessageClicked(context, content, "wm");
        if (PolymerPushMsgClient.IS_DEBUG) {
            Log.d(TAG, "waimai on notification msg clicked " + content);
        }
    }

    @Override
    public void onPassThroughMessage(Context context, String title, String content) {
        PolymerPushMsgClient.onPassThroughMessage(context, content, "wm");
        if (PolymerPushMsgClient.IS_DEBUG) {
            Log.d(TAG, "waimai on pass through msg " + content);
        }
    }
}

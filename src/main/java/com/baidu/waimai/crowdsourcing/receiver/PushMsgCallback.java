/*
 * Receives results from the polymer push client and shares binding state with PushMsgManager
 * through its package-level static fields. When the device binding reports back, it finishes the
 * user and tag binding that PushMsgManager.bind deferred, and the tag and user callbacks mark
 * those steps done. Pass-through messages are parsed into PushModel and posted to EventHub
 * according to their type. Some also play a sound, and most are posted only while still fresh.
 */
package com.baidu.waimai.crowdsourcing.receiver;

import android.content.Context;
import android.util.Log;

import com.baidu.waimai.polymerpush.PolymerPushMsgCallback;
import com.baidu.waimai.polymerpush.PolymerPushMsgClient;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.SoundManager;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.helper.ServerClock;
import com.baidu.waimai.rider.base.model.PushModel;

import java.util.List;

final class PushMsgCallback implements PolymerPushMsgCallback {

    @Override
    public final void onDeviceBind(Context context, String deviceId) {
        // Set first so that a later PushMsgManager.bind skips bindDevice and binds the user and
        // tags directly.
        PushMsgManager.deviceBound = true;
        Log.e("poly test", "callback device bind " + deviceId);
        // Uses the alias and tags stored by PushMsgManager.bind; a step already confirmed by
        // onUserBind or onTagsSet is skipped.
        if (!PushMsgManager.userBound)
            PolymerPushMsgClient.bindUser(context, "1003", PushMsgManager.userAlias);
        if (!PushMsgManager.tagsSet)
            PolymerPushMsgClient.setTag(context, "1003", PushMsgManager.tags);

    }

    @Override
    public final void onNotificationMessageArrived(Context context, String message, String rawData) {
        Log.e("test", rawData + " callback notification arrive msg " + message);

    }

    @Override
    public final void onNotificationMessageClicked(Context context, String description, String content) {
        Log.e("test", content + " callback notification click msg " + description);
    }

    @Override
    public final void onPassThroughMessage(Context context, String title, String content) {

        ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "new push=" + title + "; servertime=" + ServerClock.getInstance().getTime());
        // The title, not the content, carries the payload; a null result means it was empty or not
        // the expected JSON.
        PushModel push = PushMsgManager.parsePushModel(title);
        if (push != null) {
            if (push.isNewOrder()) {
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "new order");
                // A new order is posted only for a logged-in user and only if it is at most 30
                // seconds old by server time; no sound is played here.
                if (UserSession.getInstance().isLoggedIn() && !PushMsgManager.isExpired(push, 30)) {
                    EventHub.getInstance().postPayload(push);
                }
            } else if (push.isForceNotice()) {
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "show force notice");
                // Force notices and cancellations are posted without an age check.
                EventHub.getInstance().postSticky(40, push);
            } else if (push.isByWayOrder()) {
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "by way order");
                if (!PushMsgManager.isExpired(push, 30)) {
                    SoundManager.getInstance().playNewOrderRing();
                    EventHub.getInstance().postSticky(36, push);
                }
            } else if (push.isCancelOrder()) {
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "cancel order");
                SoundManager.getInstance().playCommonNewMsg();
                EventHub.getInstance().postSticky(35, push);
            } else if (push.isOffLocation()) {//恶意定位
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "off location");
                // Location and blacklist notices allow 60 seconds, twice the order window; for
                // example, a push timed 1000 and received at 1045 is still posted.
                if (!PushMsgManager.isExpired(push, 60)) {
                    SoundManager.getInstance().playCommonNewMsg();
                    EventHub.getInstance().postSticky(38, push);
                }
            } else if (push.isOffBlackList()) {//黑名单用户下线
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "off blacklist");
                if (!PushMsgManager.isExpired(push, 60)) {
                    SoundManager.getInstance().playCommonNewMsg();
                    EventHub.getInstance().postSticky(39, push);
                }
            } else {
                // Unrecognised types are only logged, never posted.
                ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "push unknow=" + push.getType());
            }
        } else {
            ModuleManager.getPushModule().log("DuPushMsgReceiver", "onPassThroughMessage()", "push is null=" + title);
        }
    }

    @Override
    public final void onTagsSet(Context context, List<String> tags2) {
        // Marks the tags as done, so onDeviceBind and bind do not set them again until unbind
        // resets the flag.
        PushMsgManager.tagsSet = true;
        Log.e("poly test", "callback on tags set");
    }

    @Override
    public final void onUserBind(Context context, String userAlias2) {
        PushMsgManager.userBound = true;
        Log.e("poly test", "callback on user bind");
    }

}

// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent, not served by any
// registry; a push service is not rebuilt), written from its callers in this project:
// the kinds of push events.
package com.huawei.android.pushagent;

public class PushReceiver {

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }
}

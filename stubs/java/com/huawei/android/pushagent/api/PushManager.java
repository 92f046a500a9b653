// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent, not served by any
// registry; a push service is not rebuilt), written from its callers in this project:
// there is no push channel, so asking for a token gets none.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }

    public static void deregisterToken(Context context, String token) {
    }
}

// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry; a push
// service is not rebuilt), written from its callers in this project:
// there is no push channel, so registering gets no token and nothing is received.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}

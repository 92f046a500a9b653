// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent, not served by any
// registry; a push service is not rebuilt), written from its callers in this project:
// the receiver whose hooks the push service calls; with no push service no broadcast comes, so
// onReceive has nothing to hand on.
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}

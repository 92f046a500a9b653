package com.baidu.waimai.rider.base.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

final class ReceiverRegistrar implements Runnable {

    final BroadcastReceiver receiver;
    final IntentFilter filter;

    ReceiverRegistrar(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }

    public final void run() {
        // Since API 33 an app's own receiver must say whether others may send to it; system
        // broadcasts still arrive at a not-exported one.
        if (Build.VERSION.SDK_INT >= 33) {
            BaiduRiderApplication.getInstance().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BaiduRiderApplication.getInstance().registerReceiver(receiver, filter);
        }
    }
}

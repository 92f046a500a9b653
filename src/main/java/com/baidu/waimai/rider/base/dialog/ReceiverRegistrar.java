package com.baidu.waimai.rider.base.dialog;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

final class ReceiverRegistrar implements Runnable {

    final BroadcastReceiver receiver;
    final IntentFilter filter;

    ReceiverRegistrar(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }

    public final void run() {
        BaiduRiderApplication.getInstance().registerReceiver(receiver, filter);
    }
}

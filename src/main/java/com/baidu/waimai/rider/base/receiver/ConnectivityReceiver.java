/*
 * Turns connectivity broadcasts into EventHub codes: 9 when a network is connected after the
 * change, 8 when none is.
 */
package com.baidu.waimai.rider.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.NetworkUtils;

/**
 * 网络状态变化接收器：网络断开时发送事件8，恢复时发送事件9
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent and any other action are ignored, so no code is posted for them.
		if ((intent != null) && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			if (NetworkUtils.isNetworkConnected(context)) {
				EventHub.getInstance().postCode(9);
			} else {
				EventHub.getInstance().postCode(8);
			}
		}
	}
}

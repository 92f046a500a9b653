/*
 * Applies configuration pushed by broadcast. Each key in the "com.baidu.waimai.data" bundle that
 * already exists in KeyValueStore is overwritten with the bundle's string value; empty or unknown
 * keys are only logged. Whenever the bundle has keys, the loop is followed by a restart toast and
 * a reinitialisation of the server config and the pass SDK, even if no key matched.
 */
package com.baidu.waimai.rider.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.KeyValueStore;

/**
 * 配置修改接收器
 */
public class VariableReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != intent && null != intent.getBundleExtra("com.baidu.waimai.data")
				&& null != intent.getBundleExtra("com.baidu.waimai.data").keySet()
				&& intent.getBundleExtra("com.baidu.waimai.data").keySet().size() > 0) {
			for (String key : intent.getBundleExtra("com.baidu.waimai.data").keySet()) {
				if (!TextUtils.isEmpty(key) && KeyValueStore.getInstance().contains(key)) {
					KeyValueStore.getInstance().put(key, intent.getBundleExtra("com.baidu.waimai.data").getString(key));
					Log.e("VariableReceiver", "reset " + key + "=" + intent.getBundleExtra("com.baidu.waimai.data").getString(key));
				} else {
					Log.e("VariableReceiver", "no key " + key);
				}
			}
			RiderUtils.showToast("配置已更新，请重启APP");
			RiderUtils.initServerConfig();
			BaiduRiderApplication.getInstance().initPassSdk();
		}

	}
}

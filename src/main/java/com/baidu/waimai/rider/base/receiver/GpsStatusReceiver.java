/*
 * Reacts to the location-providers-changed broadcast by checking whether the GPS provider is
 * enabled. It posts code 28 to EventHub when GPS is enabled and 29 when it is not; other actions
 * and null intents are ignored.
 */
package com.baidu.waimai.rider.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.baidu.waimai.rider.base.dialog.EventHub;

public class GpsStatusReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ((intent != null) && LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				EventHub.getInstance().postCode(28);
			} else {
				EventHub.getInstance().postCode(29);

			}
		}
	}
}

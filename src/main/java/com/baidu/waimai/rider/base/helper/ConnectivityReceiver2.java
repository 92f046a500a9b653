/*
 * Serves as the connectivity receiver that WifiHelper registers after switching Wi-Fi on. Once
 * network type 1 reports connected, it disconnects the Wi-Fi manager and unregisters itself
 * through RiderUtils.
 */
package com.baidu.waimai.rider.base.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ConnectivityReceiver2 extends BroadcastReceiver {
    final WifiHelper helper;

    ConnectivityReceiver2(WifiHelper helper2) {
        this.helper = helper2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is ignored. State is read fresh from the helper's ConnectivityManager, so any
        // broadcast that arrives triggers a new check.
        NetworkInfo info = this.helper.connectivityManager.getNetworkInfo(1);
        if (info != null && info.isConnected()) {
            this.helper.wifiManager.disconnect();
            // helper.scanReceiver is this very instance, so after the first connected broadcast no
            // further ones arrive.
            RiderUtils.unregisterReceiverSafely(this.helper.scanReceiver);
        }
    }
}

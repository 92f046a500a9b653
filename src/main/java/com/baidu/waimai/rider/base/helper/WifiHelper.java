/*
 * Counts the ticks in which Wi-Fi scanning is unavailable and, after a remote-configured number of
 * them, tries to bring scanning back. On API 18 and later, startScan asks through a system
 * activity for scanning to stay available. On older versions it switches Wi-Fi on and registers
 * ConnectivityReceiver2, which disconnects once Wi-Fi connects and then unregisters itself,
 * leaving Wi-Fi enabled but not connected. The remote flag wifi_scan_open can turn both paths off.
 */
package com.baidu.waimai.rider.base.helper;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public final class WifiHelper {
    ConnectivityManager connectivityManager;
    private Context context;
    private int scanCount;
    /**
     * This receiver reads connectivityManager and wifiManager from this helper, and it is the
     * object registered and unregistered below.
     */
    BroadcastReceiver scanReceiver = new ConnectivityReceiver2(this);
    WifiManager wifiManager;

    public WifiHelper(Context context2) {
        this.context = context2;
        // Both managers come from the context passed in; isWifiEnabled tolerates a null
        // wifiManager.
        this.wifiManager = (WifiManager) this.context.getSystemService("wifi");
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    @TargetApi(18)
    public final void startScan() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (!RemoteConfig.getConfigBoolean("wifi_scan_open", true)) {
                return;
            }
            // The request activity is started only while scanning is not yet always available;
            // otherwise only a log line is written.
            if (!this.wifiManager.isScanAlwaysAvailable()) {
                try {
                    Intent enable_scan = new Intent("android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE");
                    enable_scan.setFlags(268435456);
                    this.context.startActivity(enable_scan);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            } else {
                Log.e("WifiHelper", "open wifi scan failed，wifi scan had opened");
            }
        } else if (RemoteConfig.getConfigBoolean("wifi_scan_open", true)) {
            Log.e("WifiHelper", "open wifi scan failed，VERSION < 18");
            if (!isWifiEnabled()) {
                // Wi-Fi is switched on only when it is off. The receiver is unregistered before it
                // is registered again, so repeated calls keep a single registration.
                this.wifiManager.setWifiEnabled(true);
                RiderUtils.unregisterReceiverSafely(this.scanReceiver);
                RiderUtils.registerReceiver(this.scanReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
        }
    }

    /**
     * Only ticks in which scanning is unavailable count. Example with wifi_span at 3: three such
     * ticks bring the count to 3, reset it to 0 and call startScan. Ticks while scanning is
     * available leave the count as it is rather than resetting it.
     */
    public final void tick() {
        if (Build.VERSION.SDK_INT >= 18) {
            if (!isScanAlwaysAvailable()) {
                this.scanCount++;
            }
        } else if (!isWifiEnabled()) {
            this.scanCount++;
        }
        // If wifi_span reads 0 or less, every tick calls startScan.
        if (this.scanCount >= RemoteConfig.getConfigInt("wifi_span")) {
            this.scanCount = 0;
            startScan();
        }
    }

    public final boolean isWifiEnabled() {
        return this.wifiManager != null && this.wifiManager.isWifiEnabled();
    }

    @TargetApi(18)
    public final boolean isScanAlwaysAvailable() {
        if (Build.VERSION.SDK_INT >= 18) {
            return this.wifiManager.isScanAlwaysAvailable();
        }
        // Below API 18 scanning is reported as unavailable, and tick checks isWifiEnabled there
        // instead.
        return false;
    }
}

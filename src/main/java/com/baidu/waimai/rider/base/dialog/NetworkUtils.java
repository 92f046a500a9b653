/*
 * Reports whether the active network is currently connected.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // A null context, a missing connectivity service or no active network all yield false
        // instead of throwing.
        return activeInfo == null ? false : activeInfo.isConnected();
    }
}

/*
 * Reacts to system broadcasts by starting the push service or, when a recorded app is uninstalled,
 * by unbinding that app. Boot, regained connectivity, media mounted, user present and power
 * changes lead to LinkManager.autoStart, and so does any other action that reaches this receiver.
 * For package removal, the name is checked against the package names kept in RecordStore. A match
 * calls LinkManager.handlePackageRemoved instead of starting the service.
 */
package com.baidu.waimai.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.baidu.waimai.link.storage.RecordStore;
import com.baidu.waimai.link.util.LogUtil;

/**
 * 系统广播接收器
 */
public class LinkServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        boolean autoPackageNameRegistered = false;
        // For CONNECTIVITY_ACTION the no-connectivity extra defaults to true. A broadcast lacking
        // it skips this branch, but falls to the final else, which starts the service anyway.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || (intent != null
                && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
                || Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())
                || Intent.ACTION_USER_PRESENT.equals(intent.getAction())
                || Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                || Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            LinkManager.autoStart(context);
            LogUtil.info("LinkServiceReceiver", "onReceive", 0, "ACTION_BOOT_COMPLETED", "channel");
        } else if (intent != null && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && intent.getBooleanExtra(Intent.EXTRA_DATA_REMOVED, false)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, true)
                && intent.getData() != null
                && intent.getData().getSchemeSpecificPart() != null
                && context != null && context.getApplicationContext() != null) {
            RecordStore store = new RecordStore(context.getApplicationContext());
            // For a package: URI, the scheme-specific part is the package name.
            String requestPackageName = intent.getData().getSchemeSpecificPart();
            int appCount = store.getAppCount();
            // Case-insensitive scan over store indices 0 to appCount-1. An empty name or an empty
            // store skips the scan.
            if (!TextUtils.isEmpty(requestPackageName) && appCount > 0) {
                for (int i = 0; i < appCount; i++) {
                    if (requestPackageName.equalsIgnoreCase(store.getPackageName(i))) {
                        autoPackageNameRegistered = true;
                        break;
                    }
                }
            }
            if (autoPackageNameRegistered) {
                LinkManager.handlePackageRemoved(context,
                        intent.getData().getSchemeSpecificPart());
                LogUtil.info("LinkServiceReceiver", "onReceive", 0,
                        "ACTION_PACKAGE_REMOVED", "channel");
            } else {
                // Removal of a package that is not recorded still starts the service.
                LinkManager.autoStart(context);
            }
        } else {
            LinkManager.autoStart(context);
        }
    }
}

/*
 * Provides a static front to the Woody module library. It resolves eight named WoodyModule handles
 * when the class loads, starts the library in init, and forwards size, list, load and download
 * requests. init, loadModule and downloadModules print exceptions instead of throwing them, while
 * getDataSize and getModuleList pass calls straight through. init must run before downloadModules,
 * which depends on the context stored there.
 */
package com.baidu.waimai.rider.base.helper;

import android.content.Context;

import com.baidu.lbs.waimai.woodylibrary.WoodyModule;
import com.baidu.lbs.waimai.woodylibrary.net.DownloadListener;

import java.util.List;

public final class ModuleManager {
    /**
     * Set by init and passed to the library by downloadModules; it stays null until init runs.
     */
    private static Context appContext;
    private static String netName = "module_net";
    /**
     * Each handle is fetched during static initialisation, which runs on first use of the class
     * and therefore before init's library start-up.
     */
    private static WoodyModule netModule = WoodyModule.get(netName);
    private static String ticketName = "module_ticket";
    private static WoodyModule ticketModule = WoodyModule.get(ticketName);
    private static String orderName = "module_order";
    private static WoodyModule orderModule = WoodyModule.get(orderName);
    private static String locationName = "module_location";
    private static WoodyModule locationModule = WoodyModule.get(locationName);
    private static String commonName = "module_common";
    private static WoodyModule commonModule = WoodyModule.get(commonName);
    private static String speechName = "module_speech";
    private static WoodyModule speechModule = WoodyModule.get(speechName);
    private static String balanceName = "module_balance";
    private static WoodyModule balanceModule = WoodyModule.get(balanceName);
    private static String pushName = "module_push";
    private static WoodyModule pushModule = WoodyModule.get(pushName);

    public static long getDataSize(List<String> names) {
        // Returns the total size the library reports for the given module names; exceptions
        // propagate to the caller here.
        return com.baidu.lbs.waimai.woodylibrary.WoodyManager.getDataSize(names);
    }

    public static List<String> getModuleList() {
        return com.baidu.lbs.waimai.woodylibrary.WoodyManager.getModuleList();
    }

    public static void init(Context context) {
        try {
            // Stored before the library calls, so the context is kept even if one of them throws.
            appContext = context;
            // The library is started in the order init, setup, prepare, start. An exception at any
            // step skips the remaining steps and is only printed.
            com.baidu.lbs.waimai.woodylibrary.WoodyManager.init(context);
            com.baidu.lbs.waimai.woodylibrary.WoodyManager.setup();
            com.baidu.lbs.waimai.woodylibrary.WoodyManager.prepare();
            com.baidu.lbs.waimai.woodylibrary.WoodyManager.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadModule(String moduleName) {
        try {
            // A failed load is printed, and the caller gets no signal of it.
            com.baidu.lbs.waimai.woodylibrary.WoodyManager.loadModule(moduleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadModules(List<String> names, DownloadListener downloadListener) {
        try {
            // Uses appContext from init rather than taking a context argument.
            WoodyModule.download(appContext, names, downloadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WoodyModule getNetModule() {
        return netModule;
    }

    public static WoodyModule getOrderModule() {
        return orderModule;
    }

    public static WoodyModule getLocationModule() {
        return locationModule;
    }

    public static WoodyModule getTicketModule() {
        return ticketModule;
    }

    public static WoodyModule getCommonModule() {
        return commonModule;
    }

    public static WoodyModule getSpeechModule() {
        return speechModule;
    }

    public static WoodyModule getPushModule() {
        return pushModule;
    }
}

package com.baidu.waimai.crowdsourcing;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.stubs.server.RiderServers;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * Starts the replacement servers of stubs/server and points the running app at them the way the
 * app means it: a broadcast to VariableReceiver with the debug settings.
 */
public final class LocalServers {

    private LocalServers() {
    }

    /**
     * Starts the servers, points the app at them and starts from a logged-out app. The app's
     * singletons outlive a Robolectric test: the login an earlier test left is ended here, a
     * listener its screens left on the user prefs (it runs once, at the next change) is run by a
     * change here, and the screens those start are dropped.
     */
    public static RiderServers start() throws IOException {
        dropOldScreens();
        dropOldDialogs();
        RiderServers servers = RiderServers.start();
        pointAppAt(servers);
        UserSession.getInstance().saveLoginUserName("reset");
        UserSession.getInstance().saveLoginUserName("");
        UserSession.getInstance().logout();
        forgetLocation();
        Screens.idle(0);
        while (Screens.nextStarted() != null) {
            // dropped
        }
        return servers;
    }

    /**
     * Takes the screens earlier tests left alive off the app's event bus (static, it outlives a
     * test): such a screen would take this test's events first (a newer-mission list logs out on
     * event 4 before the main screen can).
     */
    private static void dropOldScreens() {
        try {
            java.lang.reflect.Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Map<?, ?> bySubscriber = (Map<?, ?>) subscribers.get(de.greenrobot.event.EventBus.getDefault());
            for (Object subscriber : new java.util.ArrayList<Object>(bySubscriber.keySet())) {
                // Screens, their fragments and views, and the location scheduler of a service left running.
                de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Sticky push events (a cancel, a by-way order...) would be replayed by this test's screens.
        com.baidu.waimai.rider.base.dialog.EventHub.getInstance().clearSticky();
    }

    /**
     * Forgets the dialogs DialogUtil2 keeps in statics for earlier tests' screens: one still counted
     * as showing would keep this test's dialog of the same key from showing, or be dismissed from a
     * window that is gone. (The web dialogs' countdowns stay: the app keeps them for good.)
     */
    private static void dropOldDialogs() {
        try {
            Class<?> util = com.baidu.waimai.rider.base.dialog.DialogUtil2.class;
            java.lang.reflect.Field dialogs = util.getDeclaredField("dialogs");
            dialogs.setAccessible(true);
            ((Map<?, ?>) dialogs.get(null)).clear();
            java.lang.reflect.Field current = util.getDeclaredField("currentDialog");
            current.setAccessible(true);
            current.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the servers and leaves the app logged out for the tests that follow. */
    public static void stop(RiderServers servers) {
        finishBackgroundTasks();
        servers.stop();
        UserSession.getInstance().logout();
        forgetLocation();
    }

    /** No fix: the location stand-in's settings (rider.location.lat/lng/addr) and the session's last fix are cleared. */
    private static void forgetLocation() {
        System.clearProperty("rider.location.lat");
        System.clearProperty("rider.location.lng");
        System.clearProperty("rider.location.addr");
        UserSession.getInstance().resetLocation();
    }

    /**
     * Lets the AsyncTasks this test started (a web page's cookie sync sleeps 200 ms first) end and
     * hand on their results now: else a result lands in the next test, on its cookies and dialogs.
     */
    private static void finishBackgroundTasks() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 5000;
        do {
            Screens.idle(0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end);
        Screens.idle(0);
    }

    /** Sends the debug settings to VariableReceiver (action and extra "com.baidu.waimai.data"). */
    public static void pointAppAt(RiderServers servers) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> setting : servers.settings().entrySet()) {
            data.putString(setting.getKey(), setting.getValue());
        }
        Intent intent = new Intent("com.baidu.waimai.data");
        intent.putExtra("com.baidu.waimai.data", data);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The push clients read the link server's host and port from the manifest meta-data.
        Bundle meta = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putString("com.baidu.waimai.link.host", "127.0.0.1");
        meta.putInt("com.baidu.waimai.link.port", servers.link.port());
        // The log library's own setting: where it uploads the operation logs.
        System.setProperty("woody.upload.url", com.baidu.waimai.stubs.server.SettingsApi.woodyUploadUrl(servers.riderApi));
        Screens.idle(0);
    }
}

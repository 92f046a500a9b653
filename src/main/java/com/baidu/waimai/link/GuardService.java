/*
 * Restarts the host link service when it is missing. Each start whose action is not "host_command"
 * runs bindHost, and so does onDestroy; bindHost starts the intent from
 * LinkManager.createBindIntent. HostService starts this service with that action itself, but its
 * alarm's pending intent is built before the action is set, so alarm starts arrive without it.
 */
package com.baidu.waimai.link;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.waimai.link.util.LogUtil;

public class GuardService extends Service {

    private void bindHost() {
        Intent hostService = LinkManager.createBindIntent(getApplicationContext());
        // Uses startService, not bindService, so the host is only started; no connection is kept.
        startService(hostService);
        LogUtil.info("GuardService", "bindHost");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.info("GuardService", "onBind");
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info("GuardService", "onCreate",
                0,
                "service: " + this + ", application: " + this.getApplication() + ", appContext: " + this.getApplicationContext(),
                "channel");
    }

    @Override
    public void onDestroy() {
        LogUtil.info("GuardService", "onDestroy");
        // Starting the host again before super.onDestroy means that stopping this guard also
        // relaunches the host.
        bindHost();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.info("GuardService", "onUnbind");
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception from starting the host is swallowed, so a failed start never stops this
        // service from returning START_STICKY.
        try {
            if (intent != null) {
                // starts coming from the host itself carry "host_command" and are ignored
                if (TextUtils.isEmpty(intent.getAction()) || !"host_command".equals(intent.getAction())) {
                    bindHost();
                }
            }
        } catch (Exception localException) {
        }
        // With START_STICKY the system may recreate the service with a null intent, and the null
        // check above then skips bindHost.
        return START_STICKY;
    }

}

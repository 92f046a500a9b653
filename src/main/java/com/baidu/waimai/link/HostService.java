/*
 * Keeps the app's push link running and turns its events into app broadcasts. onStartCommand puts
 * the service in the foreground, schedules a repeating alarm that restarts it, then acts on the
 * intent action. Device binding and heartbeat runners are posted to the main handler. User and tag
 * binding run on two background handler threads. Acks are queued, and the device-bind state can be
 * queried. The runners share the static deviceBound flag and aid: a server error 101 clears the
 * flag and reposts device binding. onCreate must have built the handlers and stores that
 * onStartCommand uses.
 */
package com.baidu.waimai.link;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.waimai.link.connection.WsCallback;
import com.baidu.waimai.link.connection.WsConnection;
import com.baidu.waimai.link.model.BaseModel;
import com.baidu.waimai.link.model.MessageModel;
import com.baidu.waimai.link.model.RecordModel;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.model.SettingsModel;
import com.baidu.waimai.link.model.WsBaseModel;
import com.baidu.waimai.link.net.ChannelApi;
import com.baidu.waimai.link.net.NetUtil;
import com.baidu.waimai.link.storage.ConfigStore;
import com.baidu.waimai.link.storage.LogConfig;
import com.baidu.waimai.link.storage.RecordStore;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.MetaDataUtil;
import com.baidu.waimai.link.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class HostService extends Service {

    /**
     * Runs on userHandler. It reposts itself every reconnect interval until the network is up and
     * the device is bound, then calls bindUser. On success it broadcasts RECEIVE with type 1 and
     * the uid; on failure it reports the call and logs it.
     */
    private final class BindUserRunner implements Runnable {

        private final String aid;
        private final String uid;

        public BindUserRunner(String aid, String uid) {
            this.aid = aid;
            this.uid = uid;
        }

        @Override
        public final void run() {
            // A null uid or an empty aid ends the runner with no retry; an empty uid string still
            // goes through.
            if ((this.uid == null) || Util.isEmpty(aid)) {
                LogUtil.info("HostService", "BindUserRunner", 1,
                        "mUid is empty or mAid is empty", "channel");
                return;
            }
            if (!isNetworkConnected(HostService.this) || !deviceBound.get()) {
                LogUtil.info("HostService", "BindUserRunner", 1,
                        "connected: " + isNetworkConnected(HostService.this) + ", deviceBind: "
                                + deviceBound.get(),
                        "channel");
                // Removing any queued copy before reposting keeps at most one pending retry of
                // this runner on the user thread.
                userHandler.removeCallbacks(this);
                userHandler.postDelayed(this,
                        configManager.getReconnectInterval());
                return;
            }
            ChannelApi reporter = new ChannelApi(HostService.this, aid);
            // A null result is dropped with no log, report or retry.
            ResultModel result = reporter.bindUser(HostService.this, uid);
            if (result != null) {
                // A response that does not parse gives a null model; it counts as a failure but
                // keeps the result's own errno and reason.
                BaseModel model = BaseModel.fromJson(result.getResponse());
                if ((model == null) || !model.isSuccessful()) {
                    if (model != null) {
                        // error 101: reset the device binding and bind again
                        if (101 == model.getErrorNo()) {
                            deviceBound.set(false);
                            mainHandler.removeCallbacks(bindDeviceRunner);
                            // The post is made under syncLock, the same monitor onStartCommand
                            // holds when it posts bindDeviceRunner.
                            synchronized (syncLock) {
                                mainHandler.post(bindDeviceRunner);
                            }
                        }
                        // Folds the server's error number and message into the result, so the
                        // report and the log below carry the server's answer.
                        result.setErrno(
                                model.getErrorNo() + result.getErrno());
                        result.setReason(model.getErrorMsg());
                    }
                    // Failures are reported to the server only on Wi-Fi; on other networks they
                    // are only logged. The reporter uses the static HostService.aid rather than
                    // this runner's aid.
                    if (NetUtil.isWifi(getApplicationContext())) {
                        ChannelApi api = new ChannelApi(HostService.this, HostService.aid);
                        api.report(HostService.this, appVersion,
                                result.getUrl(), result.getRequestBody(),
                                result.getResponse(), result.getErrno(),
                                result.getReason());
                    }
                    LogUtil.info("HostService", "BindUserRunner-sync",
                            Util.string2Int(result.getErrno()),
                            result.getReason(), "channel");
                } else {
                    // The broadcast is limited to this package and carries the aid as a category,
                    // so only receivers filtering on that app id get it.
                    Intent bindSuc = new Intent("com.baidu.waimai.link.action.RECEIVE");
                    bindSuc.addCategory(aid);
                    bindSuc.setPackage(getPackageName());
                    bindSuc.putExtra("type", 1);
                    bindSuc.putExtra("uid", uid);
                    HostService.this.sendBroadcast(bindSuc);
                    LogUtil.info("HostService", "BindUserRunner-sync", 0,
                            "bind user cuccess", "channel");
                }
            }
        }
    }

    /**
     * Runs on tagsHandler with the same checks, retry and error-101 handling as BindUserRunner. It
     * calls setTags and, on success, broadcasts RECEIVE with type 2 and the tag list.
     */
    private final class SetTagsRunner implements Runnable {

        private final String aid;
        private final ArrayList<String> tags;

        public SetTagsRunner(String aid, ArrayList<String> tags) {
            this.aid = aid;
            this.tags = tags;
        }

        @Override
        public final void run() {
            if ((this.tags == null) || Util.isEmpty(aid)) {
                LogUtil.info("HostService", "SetTagsRunner", 1,
                        "mTags is empty or mAid is empty", "channel");
                return;
            }
            if (!isNetworkConnected(HostService.this) || !deviceBound.get()) {
                LogUtil.info("HostService", "SetTagsRunner", 1,
                        "connected: " + isNetworkConnected(HostService.this) + ", deviceBind: "
                                + deviceBound.get(),
                        "channel");
                // No removeCallbacks happens here, so each SET_TAGS start posts its own runner,
                // and each one keeps retrying separately until the device is bound.
                tagsHandler.postDelayed(this,
                        configManager.getReconnectInterval());
                return;
            }

            ChannelApi reporter = new ChannelApi(HostService.this, aid);
            ResultModel result = reporter.setTags(HostService.this, tags);
            if (result != null) {
                BaseModel model = BaseModel.fromJson(result.getResponse());
                if ((model == null) || !model.isSuccessful()) {
                    if (model != null) {
                        // error 101: reset the device binding and bind again
                        if (101 == model.getErrorNo()) {
                            deviceBound.set(false);
                            mainHandler.removeCallbacks(bindDeviceRunner);
                            // Unlike BindUserRunner, this repost is not made under syncLock.
                            mainHandler.post(bindDeviceRunner);
                        }
                        result.setErrno(
                                model.getErrorNo() + result.getErrno());
                        result.setReason(model.getErrorMsg());
                    }
                    if (NetUtil.isWifi(getApplicationContext())) {
                        ChannelApi api = new ChannelApi(HostService.this, HostService.aid);
                        api.report(HostService.this, appVersion,
                                result.getUrl(), result.getRequestBody(),
                                result.getResponse(), result.getErrno(),
                                result.getReason());
                    }
                    LogUtil.info("HostService", "SetTagsRunner-sync",
                            Util.string2Int(result.getErrno()),
                            result.getReason(), "channel");
                } else {
                    Intent tagsSuc = new Intent("com.baidu.waimai.link.action.RECEIVE");
                    tagsSuc.addCategory(aid);
                    tagsSuc.setPackage(getPackageName());
                    tagsSuc.putExtra("type", 2);
                    tagsSuc.putStringArrayListExtra("tags",
                            tags);
                    HostService.this.sendBroadcast(tagsSuc);
                    LogUtil.info("HostService", "SetTagsRunner-sync", 0,
                            "set tags success", "channel");
                }
            }
        }
    }

    /**
     * Only created and held when MetaDataUtil reports wakelocks enabled; onDestroy releases it
     * under the same check.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Static, so it outlives a single service instance. Runners read it before network calls. It
     * is cleared when the aid changes, when a server call returns error 101, and in onDestroy.
     */
    static AtomicBoolean deviceBound = new AtomicBoolean(false);

    /**
     * Static app id. It is replaced by a non-empty "aid" extra on any start, and it is the
     * category of the bind broadcasts.
     */
    public static String aid = "";
    public static String cuid = "";

    public static long timestamp = 0L;

    /**
     * Created lazily by startPingTimer and reused after that; stopPingTimer only stops it.
     */
    AlarmTimer pingTimer;

    private String pingAction = "com.baidu.waimai.link.action.timerschedule.ping";

    /**
     * Null whenever no link is open. closeLink resets it, and onStartCommand then posts
     * heartbeatRunner.
     */
    WsConnection linkConnection;

    ConfigStore configManager;

    RecordStore recordManager;

    /**
     * Runs bindDeviceRunner and heartbeatRunner on the main looper. userHandler and tagsHandler
     * each own a background thread created in onCreate.
     */
    Handler mainHandler;
    private Handler userHandler;
    private Handler tagsHandler;

    /**
     * Stays null until a channel id is known; onStartCommand only rebroadcasts the device binding
     * once it is set.
     */
    String cid = null;
    String channel = "bd";
    String appVersion = "";

    /**
     * Used only as a monitor object around posts of bindDeviceRunner; its integer value is never
     * read here.
     */
    static AtomicInteger syncLock = new AtomicInteger(0);

    /**
     * Maps message id to ack payload. ConcurrentHashMap rejects null keys and values, so an
     * APP_ACK without "mid" or "ack" throws, and onStartCommand's catch swallows it. A repeated
     * mid replaces the earlier ack.
     */
    private Map<String, String> pendingAcks = new ConcurrentHashMap<String, String>();

    private Notification notification = null;

    /**
     * This runner and the listeners below are built with this service, so they can reach its
     * fields and handlers.
     */
    Runnable heartbeatRunner = new ConnectRunnable(this);

    Runnable bindDeviceRunner = new BindDeviceRunnable(this);

    private AlarmTimer.TickListener pingListener = new ServiceTimerListener(this);

    WsCallback connectionListener = new WsEventListener(this);

    /**
     * Needs both the header model and a parseable message body. It sends a sticky broadcast,
     * NOTIFICATION_ARRIVE when isNotice is "1" and PASSTHROUGH_MESSAGE otherwise. For notices it
     * then posts a notification, unless notifyForeground is "0" and this app's task is on top.
     */
    static void onMessageArrived(HostService service, WsBaseModel model, String message) {
        LogUtil.info("HostService", "onMessageArrived", 0, message, "lcs");
        MessageModel messageModel = MessageModel.fromJson(message);
        if (model != null && messageModel != null) {
            if (model != null) {
                Intent intent;
                if ("1".equals(model.getIsNotice())) {
                    LogUtil.info("HostService", "onNotificationArrived-sendBoradcast");
                    intent = new Intent("com.baidu.waimai.link.action.NOTIFICATION_ARRIVE");
                } else {
                    LogUtil.info("HostService", "onMessageArrived-sendBoradcast");
                    intent = new Intent("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE");
                }
                if (model.getAppId() != null) {
                    intent.addCategory(model.getAppId());
                }
                intent.setPackage(service.getPackageName());
                Bundle bundle = new Bundle();
                bundle.putString("mid", model.getMid());
                bundle.putString("mdes", model.toString());
                bundle.putString("msg", message);
                intent.putExtras(bundle);
                // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12. setFlags replaces any flags
                // already on the intent.
                if (Build.VERSION.SDK_INT >= 12) {
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                // Sticky, so a receiver registered after delivery still gets the latest message
                // for this action.
                service.sendStickyBroadcast(intent);
            }
            Context appContext = service.getApplicationContext();
            if ("1".equals(model.getIsNotice())) {
                // no notification while the app itself is in the foreground
                if ("0".equals(model.getNotifyForeground())) {
                    String packageName = appContext.getPackageName();
                    // Only the top task is requested, so the app counts as foreground just when
                    // its package owns the top activity.
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) appContext
                            .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                    boolean isForeground = runningTasks.size() > 0
                            && packageName.equals(runningTasks.get(0).topActivity.getPackageName());
                    if (isForeground) {
                        return;
                    }
                }
                if (model != null) {
                    Context notifyContext = service.getApplicationContext();
                    Intent intent;
                    // With notifyEffect "2" the notification opens the message's intent URI; a URI
                    // that fails to parse gives null, and then no notification is shown. Otherwise
                    // it opens the app's launch intent, which is null when there is no launcher
                    // activity.
                    if ("2".equals(model.getNotifyEffect())) {
                        try {
                            intent = Intent.parseUri(model.getIntentUri(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            intent = null;
                        }
                    } else {
                        intent = notifyContext.getPackageManager()
                                .getLaunchIntentForPackage(notifyContext.getPackageName());
                    }
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("key_wm_msg", message);
                        if (intent.getData() == null && intent.getType() == null) {
                            intent.setData(Uri.parse(""));
                        }
                        // the click goes to the app's receiver, which acks it and opens the intent
                        Intent click = new Intent("com.baidu.waimai.link.action.NOTIFICATION_CLICK");
                        click.setPackage(notifyContext.getPackageName());
                        if (model.getAppId() != null) {
                            click.addCategory(model.getAppId());
                        }
                        click.putExtra("mid", model.getMid());
                        click.putExtra("mdes", model.toString());
                        click.putExtra("msg", message);
                        click.putExtra("open", intent);
                        // Request code 0 with FLAG_UPDATE_CURRENT gives every notification the
                        // same PendingIntent, so the newest message's extras replace those of any
                        // earlier one.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(notifyContext, 0, click,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        int icon = notifyContext.getApplicationInfo().icon;
                        String alert = "";
                        String title = "";
                        try {
                            // Reads apns.aps from the message body. If either key is missing, the
                            // exception leaves that text empty; for example, an aps with only a
                            // title keeps the title and shows an empty alert.
                            JSONObject aps = new JSONObject(message).getJSONObject("apns").getJSONObject("aps");
                            title = aps.getString("title");
                            alert = aps.getString("alert");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The id 0 in notify below replaces the previous message notification, so
                        // at most one is shown at a time.
                        Notification messageNotification = new Notification.Builder(service)
                                .setSmallIcon(icon)
                                .setWhen(System.currentTimeMillis())
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setAutoCancel(true)
                                .setContentTitle(title)
                                .setContentText(alert)
                                .setContentIntent(pendingIntent)
                                .build();
                        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                                .notify(0, messageNotification);
                    }
                }
            }
        } else {
            // Reached when the header model is null or the body does not parse as a MessageModel.
            LogUtil.info("HostService", "onMessageArrived-message", 1, "message is null", "lcs");
        }
    }

    /**
     * Tells the app that the device is bound with RECEIVE type 0 and the cid; a null aid drops the
     * category, so the broadcast is unfiltered by app id.
     */
    final void sendBindDeviceBroadcast(String aid, String cid) {
        Intent bindSuc = new Intent("com.baidu.waimai.link.action.RECEIVE");
        if (aid != null) {
            bindSuc.addCategory(aid);
        }
        bindSuc.setPackage(getPackageName());
        bindSuc.putExtra("type", 0);
        bindSuc.putExtra("cid", cid);
        HostService.this.sendBroadcast(bindSuc);
        LogUtil.info("HostService", "broadcastBindDeviceSuccess");
    }

    /**
     * The pending intent is created before the action is set, so alarm firings start GuardService
     * with no action, and GuardService then restarts this service. True starts the guard at once
     * with "host_command", which it ignores, and repeats the alarm every 600000 ms, ten minutes,
     * from now. False fires once immediately; AlarmManager cancels the repeating alarm with the
     * same pending intent first.
     */
    private void setGuardAlarm(boolean isBindDevice) {
        try {
            Intent intent = new Intent(this, GuardService.class);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager mAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (isBindDevice) {
                intent.setAction("host_command");
                startService(intent);
                mAlarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 600000L, pendingIntent);
            } else {
                mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * False when there is no ConnectivityManager or no active network; otherwise the active
     * network's connected state.
     */
    static boolean isNetworkConnected(HostService service) {
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected;
        if (cm == null) {
            connected = false;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            connected = networkInfo == null ? false : networkInfo.isConnected();
        }
        return connected;
    }

    /**
     * Stores the config and record parts only when their md5 is present and differs from the
     * stored one. After storing new records it starts each listed package that is installed and is
     * not this app.
     */
    static void onSettingsArrived(HostService service, String settings) {
        LogUtil.info("HostService", "onSettingsArrived", 0, settings, "lcs");
        SettingsModel model = SettingsModel.fromJson(settings);
        if (model != null) {
            // store the config and record lists only when their md5 changed
            if (model.getConfigModel() != null && model.getConfigModel().getMd5() != null
                    && !model.getConfigModel().getMd5().equals(service.configManager.getMd5())) {
                service.configManager.setConfig(model.getConfigModel());
            }
            if (model.getRecordModel() != null && model.getRecordModel().getMd5() != null
                    && !model.getRecordModel().getMd5().equals(service.recordManager.getMd5())) {
                RecordModel recordModel = model.getRecordModel();
                service.recordManager.setRecord(recordModel);
                int appCount = recordModel.getAppCount();
                for (int index = 0; index < appCount; index++) {
                    String packageName = recordModel.getPackageName(index);
                    if (!Util.isEmpty(packageName) && Util.isAppInstalled(service, packageName)
                            && !packageName.equals(service.getPackageName())) {
                        LinkManager.startPackage(service, packageName);
                    }
                }
            }
        } else {
            LogUtil.info("HostService", "onSettingsArrived-model", 1, "model is null", "lcs");
        }
    }

    final void startPingTimer() {
        // Reuses one AlarmTimer with the ping action and pingListener. Each call restarts it with
        // the current config.
        if (pingTimer == null) {
            pingTimer = new AlarmTimer(this, pingAction, pingListener);
        }

        // Both arguments come from the heartbeat interval; for example, 60000 gives start(60000,
        // 120000).
        pingTimer.start(configManager.getHeartBeatInterval(),
                        configManager.getHeartBeatInterval() * 2);
    }

    /**
     * Without a live link, or when the link has passed the server timeout, acks stay queued until
     * the next APP_ACK start calls this again. Each ack is sent and then removed through the
     * iterator; ConcurrentHashMap allows this during iteration. Order follows the map, not
     * arrival.
     */
    final void sendPendingAcks() {
        if ((linkConnection == null)
                || linkConnection.isTimedOut(configManager.getServerTimeout())) {
            return;
        }
        for (Iterator<Map.Entry<String, String>> it = pendingAcks.entrySet()
                .iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry != null) {
                String ack = entry.getValue();
                LogUtil.info("HostService", "sendAcks",
                        0, "app ack: " + ack,
                        "lcs");
                linkConnection.send(entry.getValue());
                it.remove();
            }
        }
    }

    static void closeLink(HostService service) {
        // Nulling the connection makes later checks treat the link as gone, so the next
        // BIND_DEVICE start posts heartbeatRunner.
        if (service.linkConnection != null) {
            service.linkConnection.close();
            service.linkConnection = null;
        }
        stopPingTimer(service);
    }

    static void stopPingTimer(HostService service) {
        if (service.pingTimer != null) {
            service.pingTimer.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.info("HostService", "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything here runs inside one catch-all. If it fails early, the handlers and stores
        // stay null, and later starts throw into their own swallowed catch.
        try {
            cuid = Util.getCuid(this.getApplicationContext());
            // The log path is resolved once per process: a stored path, or else external storage
            // or the cache dir plus the package name. A new path is saved under link_log_config.
            if (TextUtils.isEmpty(LinkState.lastMessage)) {
                if (!TextUtils.isEmpty(LogConfig.getLogPath(this.getApplicationContext()))) {
                    LinkState.lastMessage = LogConfig.getLogPath(this.getApplicationContext());
                } else {
                    String path;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        path = Environment.getExternalStorageDirectory()
                                + File.separator
                                + getPackageName()
                                + File.separator;
                    } else {
                        path = getCacheDir() + File.separator + getPackageName() + File.separator;
                    }
                    LinkState.lastMessage = path;
                    File file = new File(path);
                    if (!file.exists()) {
                        // mkdir creates only the last directory level; if its parent is missing
                        // the call fails quietly.
                        file.mkdir();
                    }

                    Context mContext = this.getApplicationContext();
                    String logPath = path;
                    String CONFIG_FILE = "link_log_config";
                    SharedPreferences.Editor prefSharedData = mContext.getSharedPreferences(
                            CONFIG_FILE, Context.MODE_PRIVATE).edit();
                    prefSharedData.putString("log_path", logPath);
                    prefSharedData.apply();
                }
            }
            LogUtil.info("HostService", "onCreate",
                    0,
                    "service: " + this + ", application: " + this.getApplication() + ", appContext: " + this.getApplicationContext(),
                    "channel");

            // A new instance starts with an empty ack queue.
            pendingAcks.clear();

            // wakelock
            if (MetaDataUtil.isWakeLockEnabled(this.getApplicationContext())) {
                LogUtil.info("HostService", "===wakelock enabled!");
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HostServiceLock");
                wakeLock.acquire();
            }

            HandlerThread userThread = new HandlerThread("lk_hostservice_user",
                    Process.THREAD_PRIORITY_BACKGROUND);
            userThread.start();
            userHandler = new Handler(userThread.getLooper());

            HandlerThread tagsThread = new HandlerThread("lk_hostservice_tags",
                    Process.THREAD_PRIORITY_BACKGROUND);
            tagsThread.start();
            tagsHandler = new Handler(tagsThread.getLooper());

            mainHandler = new Handler(getMainLooper());
            configManager = new ConfigStore(this.getApplicationContext());
            recordManager = new RecordStore(this.getApplicationContext());

            // Runs last, after the handlers exist, to start the guard and its ten-minute repeating
            // alarm.
            setGuardAlarm(true);
        } catch (Exception localException) {
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.info("HostService", "onDestroy");
        // a new service has no channel id to hand out, so it binds the device again; its link closes
        deviceBound.set(false);
        // Closing the link also stops the ping timer.
        closeLink(this);
        stopForeground(true);
        try {
            // The one-shot guard alarm replaces the repeating one and fires right away, so the
            // guard restarts this service after it dies.
            setGuardAlarm(false);
            if (MetaDataUtil.isWakeLockEnabled(this.getApplicationContext())) {
                wakeLock.release();
            }
            // Passing null removes every queued callback and message. Quitting the loopers then
            // ends both background threads.
            mainHandler.removeCallbacksAndMessages(null);
            userHandler.removeCallbacksAndMessages(null);
            userHandler.getLooper().quit();
            tagsHandler.removeCallbacksAndMessages(null);
            tagsHandler.getLooper().quit();
        } catch (Exception localException) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            LogUtil.info("HostService", "onStartCommand",
                    0, "action:" + (intent == null ? null : intent.getAction()),
                    "channel");
            // Every start, even one with a null intent, puts the service in the foreground with
            // notification id 1.
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(LinkResources.IconResources.iconResId)
                    .setTicker("waimai is running")
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle("waimai")
                    .setContentText("waimai seivice")
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, HostService.class), PendingIntent.FLAG_IMMUTABLE))
                    .build();
            this.startForeground(1, notification);

            // Repeats the bind intent every server-timeout interval, first after one interval. The
            // same request code and flag replace the alarm on each start instead of stacking new
            // ones.
            long delayed = configManager.getServerTimeout();
            Intent bindIntent = LinkManager.createBindIntent(this);
            PendingIntent intent2 = PendingIntent.getService(this, 0, bindIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delayed, delayed, intent2);
            LogUtil.info("LinkManager", "startDelayed");
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getStringExtra("achannel"))) {
                    this.channel = intent
                            .getStringExtra("achannel");
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("aid"))) {
                    // a different app id invalidates the current device binding
                    String oldAid = new String(aid);
                    aid = intent.getStringExtra("aid");
                    if (!oldAid
                            .equals(aid)) {
                        deviceBound.set(false);
                    }
                }
                if ((!TextUtils
                        .isEmpty(intent.getAction()))
                        && ("com.baidu.waimai.link.action.BIND_DEVICE"
                        .equals(intent.getAction()))) {
                    appVersion = intent
                            .getStringExtra("aver");
                    // When the device is not bound, device binding is reposted. When it is bound,
                    // an "appcall" start gets the bind broadcast again, a missing or timed-out
                    // link gets heartbeatRunner, and a ping timeout restarts the ping timer.
                    if (!deviceBound.get()) {
                        mainHandler.removeCallbacks(bindDeviceRunner);
                        synchronized (syncLock) {
                            mainHandler.post(bindDeviceRunner);
                        }
                    } else {
                        if ((intent.getBooleanExtra("appcall", false))
                                && (aid != null)
                                && (cid != null)) {
                            sendBindDeviceBroadcast(aid, cid);
                        }
                        if ((linkConnection == null)
                                || linkConnection
                                .isTimedOut(configManager
                                        .getServerTimeout())) {
                            mainHandler.removeCallbacks(heartbeatRunner);
                            mainHandler.post(heartbeatRunner);
                        }

                        if ((linkConnection != null)
                                && linkConnection
                                .isPingTimedOut(configManager
                                        .getPingTimeout())) {
                            startPingTimer();
                        }
                    }

                } else if ((!TextUtils.isEmpty(intent.getAction())) && "com.baidu.waimai.link.action.BIND_USER".equals(intent.getAction())) {
                    // The runner captures the aid current at this start; a later aid change does
                    // not affect it.
                    String uid = intent.getStringExtra("uid");
                    BindUserRunner bindRunner = new BindUserRunner(aid, uid);
                    userHandler.post(bindRunner);
                } else if ((!TextUtils.isEmpty(intent.getAction())) && "com.baidu.waimai.link.action.SET_TAGS".equals(intent.getAction())) {
                    ArrayList<String> tags = intent.getStringArrayListExtra("tags");
                    SetTagsRunner tagsRunner = new SetTagsRunner(aid, tags);
                    tagsHandler.post(tagsRunner);
                } else if ((!TextUtils.isEmpty(intent.getAction())) && "com.baidu.waimai.link.action.APP_ACK".equals(intent.getAction())) {
                    // The ack is queued first, so it is kept even when sendPendingAcks cannot send
                    // it yet.
                    pendingAcks.put(intent.getStringExtra("mid"), intent.getStringExtra("ack"));
                    sendPendingAcks();
                } else if ((!TextUtils.isEmpty(intent.getAction())) && "com.baiud.waimai.link.action.GETDEVICEBINDSTATE".equals(intent.getAction())) {
                    String aid = HostService.aid;
                    Bundle tagsSuc = new Bundle();
                    Intent bindSuc = new Intent("com.baiud.waimai.link.action.GETDEVICEBINDSTATE");
                    if (!TextUtils.isEmpty(aid)) {
                        bindSuc.addCategory(aid);
                    }
                    bindSuc.setPackage(getPackageName());
                    tagsSuc.putBoolean("devicebindstate", deviceBound.get());
                    bindSuc.putExtras(tagsSuc);

                    HostService.this.sendStickyBroadcast(bindSuc);
                }
                LogUtil.info("HostService", "onStartCommand-run",
                        0,
                        "intentAction:" + intent.getAction(),
                        "channel");
            } else {
                LogUtil.info("HostService", "onStartCommand-run",
                        1,
                        "intent is null",
                        "channel");
            }
        } catch (Exception localException) {
        }
        // START_STICKY lets the system recreate the service with a null intent; that start only
        // goes foreground, resets the alarm and logs.
        return START_STICKY;
    }

}

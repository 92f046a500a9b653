/*
 * Background service that drives location fixes and order-change polling, uploads cached order
 * images, and keeps itself in the foreground. onCreate builds the scheduler, the WifiHelper, the
 * network interface and the LocationTracker, then starts the order-update and location schedules.
 * onStartCommand sends order-update intents to updateOrderChange2, and sends other intents to an
 * immediate locate-and-upload when they carry the location action or the login is valid.
 * updateOrderChange2 limits push and polling triggers to one per 10 seconds each, asks the server
 * for new messages, then re-arms the next poll: a scheduler message while the screen is on, or a
 * repeating alarm while it is off. onDestroy leaves the foreground and calls releaseAll.
 */
package com.baidu.waimai.crowdsourcing.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.helper.AlarmUtil;
import com.baidu.waimai.crowdsourcing.helper.ImageCache;
import com.baidu.waimai.crowdsourcing.helper.LocationScheduler;
import com.baidu.waimai.crowdsourcing.helper.LocationTracker;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.helper.WifiHelper;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class LocationService.
 *
 */
public class LocationService extends Service {

        /** The locationclient. 定位调度器 */
        private LocationScheduler locationClient;

        /** The update task. */
        private WifiHelper updateTask;
        
        /** The binder. 自我绑定 */
        private final IBinder binder = new LocationBinder();
        
        /** The last push time. 上一次push接收到的时间 */
        private long lastPushTime;
        
        /** The last polling time. 上一次轮询接收到的时间 */
        private long lastPollingTime;
        
        /** The net interface. 网络接口 */
        RiderNetInterface netInterface;
        
        /** The has new msg call back. */
        private RiderCallBack<HasNewMsgModel> hasNewMsgCallBack = new HasNewMsgCallBack(this);
        
        /** Location Cache */
        LocationTracker locationCache;
        /**
         * The Class LocationBinder.
         *
         */
        public final class LocationBinder extends Binder {
        }

        
        
        /**
         * On bind.
         *
         * @param intent
         *            the intent
         * @return the i binder
         */
        @Override
        public IBinder onBind(Intent intent) {
                Log.w("LocationService", "onBind");
                // Each bind returns the same LocationBinder instance, which declares no members of
                // its own.
                return binder;
        }

        
        
        /**
         * On create.
         */
        @Override
        public void onCreate() {
                Log.w("LocationService", "onCreate");
                super.onCreate();
                // The four helpers are created before any scheduling, because the calls below and
                // every later onStartCommand use them.
                this.locationClient = new LocationScheduler(this);
                this.updateTask = new WifiHelper(this);
        	this.netInterface = new RiderNetInterface(this);
                this.locationCache = new LocationTracker(this);
                //默认时间
                locationClient.scheduleOrderUpdate(RemoteConfig.getConfigInt("def_span"));
        	locationClient.scheduleLocation(LocationTracker.getLocationSpan());
                // Starts the WifiHelper scan; updateOrderChange2 calls its tick on every update
                // that passes the throttles.
                updateTask.startScan();
        }

        
        
        /**
         * On destroy.
         */
        @Override
        public void onDestroy() {
                // Any Throwable during teardown, including one from the superclass, is caught and
                // printed, so onDestroy never throws.
                try {
                        Log.w("LocationService", "onDestroy");
                        // 移除前台服务，允许回收
                        stopForeground(true);
                        releaseAll();
                        super.onDestroy();
                } catch (Throwable e) {
                        e.printStackTrace();
                }
        }

        
        
        /**
         * On start command.
         *
         * @param intent
         *            the intent
         * @param flags
         *            the flags
         * @param startId
         *            the start id
         * @return the int
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
                Log.w("LocationService", "onStartCommand");
                
                // The push action and the polling action both go to updateOrderChange2 with
                // def_span. The logged value is whole seconds since the last accepted poll; for
                // example, 25400 ms elapsed logs 25.
                if (intent != null && ("rider.action.update_order".equals(intent.getAction())
                		|| "rider.action.push.update_order".equals(intent.getAction()))) {
                	Log.e("LocationService", "from=" + intent.getStringExtra("from")
                                + "，UPDATE_ORDER="
                                + ((SystemClock.elapsedRealtime() - lastPollingTime) / 1000)
                                + ",ACTION=" + intent.getAction());
                	LocationTracker.logTrace("onStartCommand()", "from=" + intent.getStringExtra("from")
                                        + "，UPDATE_ORDER="
                                        + ((SystemClock.elapsedRealtime() - lastPollingTime) / 1000)
                                        + ",ACTION=" + intent.getAction());
                	//refresh polling time
                	//更新时间间隔
                	updateOrderChange2(RemoteConfig.getConfigInt("def_span"), intent.getAction());
                } else if (((intent != null && "rider.action.location".equals(intent.getAction()))
                        	|| UserSession.getInstance().isLoginValid()) && intent != null) {
	                	// This branch needs a non-null intent. It runs for the location action, or
	                	// for any other non-null intent while the login is valid. The logged value
	                	// is whole seconds since the tracker's last fix time.
	                	Log.e("LocationService", "from=" + intent.getStringExtra("from") 
	                                + "，LOCATION="
	                                + (SystemClock.elapsedRealtime() - locationCache.getLastLocationTime()) / 1000);
	                	LocationTracker.logTrace("onStartCommand()", "from=" + intent.getStringExtra("from") 
	                                        + "，LOCATION="
	                                        + (SystemClock.elapsedRealtime() - locationCache.getLastLocationTime()) / 1000);
        		// Requests a fix and upload right away instead of waiting for the next scheduled
        		// one.
        		locationCache.locateAndUpload();
        	}
                
                // 前台服务
                // From API 26 a foreground notification needs a channel and a small icon.
                Notification notification = new Notification();
                // From API 26 the channel is created on each start, and the built notification
                // with a small icon replaces the empty Notification.
                if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        manager.createNotificationChannel(new NotificationChannel("location", "定位服务", NotificationManager.IMPORTANCE_MIN));
                        notification = new Notification.Builder(this, "location").setSmallIcon(android.R.drawable.ic_menu_mylocation).build();
                }
                // Every start command puts the service in the foreground with id 1003, whichever
                // branch ran above.
                startForeground(1003, notification);
                
                // The superclass return value decides how the system restarts the service after it
                // is killed.
                return super.onStartCommand(intent, flags, startId);
        }
        
        
        
        /**
 * On unbind.
 *
 * @param intent
 *            the intent
 * @return true, if successful
 */
@Override
        public boolean onUnbind(Intent intent) {
                Log.w("LocationService", "onUnbind");
                return super.onUnbind(intent);
        }
        
        
        /**
         * Update order change2.
         *
         * @param time the time
         * @param action the action
         */
        private void updateOrderChange2(int time, String action) {
        	// An empty action skips both throttles, so the request always goes on. Only the push
        	// and polling actions are rate-limited, each with its own timestamp.
        	if (!RiderUtils.isEmptyText(action)) {
        		// 这里必须对最近的Push消息进行控制
        		if ("rider.action.push.update_order".equals(action)) {
        			// A push is accepted only when more than 10000 ms have passed since the last
        			// accepted push. The timestamp moves only on acceptance, so pushes every 4 s
        			// are accepted at 0 s and 12 s and dropped at 4 s and 8 s.
        			if ((SystemClock.elapsedRealtime() - lastPushTime) > 10000) {// 10秒
        				lastPushTime = SystemClock.elapsedRealtime();
        			} else {
        				ModuleManager.getLocationModule().log("LocationService", "updateOrderChange()", "hasnewmsg too frequent by push ="
        						+ (SystemClock.elapsedRealtime() - lastPushTime));
        				return;
        			}
				}
        		// 这里必须对最近的Polling消息进行控制
        		else if ("rider.action.update_order".equals(action)) {
	        		// Polling uses the same 10-second rule with lastPollingTime, which
	        		// onStartCommand logs and getLastPollingTime returns.
	        		if ((SystemClock.elapsedRealtime() - lastPollingTime) > 10000) {// 10秒
	        			lastPollingTime = SystemClock.elapsedRealtime();
	        		} else {
	        			ModuleManager.getLocationModule().log("LocationService", "updateOrderChange()", "hasnewmsg too frequent by polling ="
	        					+ (SystemClock.elapsedRealtime() - lastPollingTime));
	        			return;
	        		}
        		}
        	}
        	UserInfoStore.getInstance().getChangedOrder();
        	
        	// The new-message response is delivered to hasNewMsgCallBack, which is created once
        	// with this service.
        	netInterface.hasNewMsg(hasNewMsgCallBack);
        	//如果超过3分钟定位没有响应，重新定位
        	if (locationCache.getLastLocationTime() > 0 && (SystemClock.elapsedRealtime() - locationCache.getLastLocationTime()) > 3 * 60 * 1000) {// 180000
        		// Relocates when the last fix is more than 180000 ms (3 minutes) old; for example,
        		// 200000 ms elapsed triggers it. A last time of 0 skips this check.
        		locationCache.locateAndUpload();
			}
        	// clear
        	//停止其他的时间间隔，把所有的定位都重新定位时间更新
        	locationClient.cancelMessage(12);
        	// Pending message 12 and both alarm kinds for the update action are cancelled before
        	// re-arming, so successive calls do not pile up several pending polls.
        	AlarmUtil.cancelServiceAlarm(this, LocationService.class, "rider.action.update_order");
        	AlarmUtil.cancelBroadcastAlarm(this, "rider.action.update_order");
        	//停止其他的时间间隔后重新开始定位
        	ModuleManager.getLocationModule().log("LocationService", "updateOrderChange()", "start new="
        			+ time);
        	//在屏幕亮的情况下
        	if (RiderUtils.isScreenOn()) {
        		LocationScheduler scheduler = locationClient;
        		if (RiderUtils.isScreenOn()) {
        			// The screen state is checked again just before posting. If it is off by then,
        			// neither a message nor an alarm is set on this call.
        			scheduler.scheduleMessage(time, 12);
        		}
        	} else {
				// With the screen off, a repeating alarm is used, whose first delay and interval
				// are both the given time in seconds.
				AlarmUtil.setRepeatingAlarm(this, time, time, LocationService.class, "rider.action.update_order");
			}
        	// Runs once per update that reaches this point, after the next poll has been arranged.
        	updateTask.tick();
        }
        
        /**
         * Stops the service and notifies when the result code is -1003.
         *
         * @param code the result code
         * @param message the message
         */
        void handleResultCode(int code, String message) {
                // Only result code -1003 acts: the service stops itself, clears sticky events and
                // posts the message with code 3. Any exception from these steps is printed and not
                // rethrown.
                if (-1003 == code) {
                        try {
                                stopSelf();
                                EventHub.getInstance().clearSticky();
                                EventHub.postCodeMessage(3, message);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        }
        
        /**
         * Restores cached images of orders to upload again, uploads cached images
         * and deletes the files that are no longer needed.
         *
         * @param model the has new msg model
         */
        void scanCacheImage(HasNewMsgModel model) {
                // The whole scan, including uploads and deletions, is skipped when ImageCache's
                // tick returns false.
                if (ImageCache.getInstance().tick()) {
                        // First pass: every image name that contains one of the server's re-upload
                        // order ids is collected. The break keeps each name to a single entry even
                        // when it matches several ids.
                        List<String> reUploadOrderIds = model.getReUploadOrderIds();
                        if (!RiderUtils.isListEmpty(reUploadOrderIds)) {
                                List<String> imageList = ImageCache.getInstance().listImageFiles();
                                List<String> matchedImages;
                                if (!RiderUtils.isListEmpty(imageList)) {
                                        matchedImages = new ArrayList<>();
                                        for (String imageName : imageList) {
                                                if (!RiderUtils.isEmptyText(imageName)) {
                                                        for (String orderId : reUploadOrderIds) {
                                                                if (!RiderUtils.isEmptyText(orderId) && imageName.contains(orderId)) {
                                                                        matchedImages.add(imageName);
                                                                        break;
                                                                }
                                                        }
                                                }
                                        }
                                } else {
                                        matchedImages = null;
                                }
                                if (!RiderUtils.isListEmpty(matchedImages)) {
                                        for (String imageName : matchedImages) {
                                                // Of the matched images, only those ImageCache
                                                // reports as deprecated are passed to markCreated.
                                                if (ImageCache.isDeprecated(imageName)) {
                                                        ImageCache.markCreated(imageName);
                                                }
                                        }
                                }
                        }
                        // The directory is listed again after the first pass, so any change made
                        // by markCreated is reflected in the upload pass.
                        List<String> cachedImages = ImageCache.getInstance().listImageFiles();
                        if (!RiderUtils.isListEmpty(cachedImages)) {
                                ModuleManager.getTicketModule().log("LocationService", "scanCacheImage()", "imageList=" + cachedImages);
                                for (String imageName : cachedImages) {
                                        if (!RiderUtils.isEmptyText(imageName)) {
                                                // Names containing "deprecate" are never uploaded.
                                                // Other names are uploaded only when getImageKey
                                                // yields a non-empty order id and the file exists.
                                                if (!imageName.contains("deprecate")) {
                                                        String orderId = ImageCache.getImageKey(imageName);
                                                        if (!RiderUtils.isEmptyText(orderId)) {
                                                                ModuleManager.getTicketModule().log("LocationService", "scanCacheImage()",
                                                                                "uploadImage=" + StorageUtils.joinPath(ImageCache.getImageDirectory(this), imageName));
                                                                String imagePath = StorageUtils.joinPath(ImageCache.getImageDirectory(this), imageName);
                                                                if (StorageUtils.fileExists(imagePath)) {
                                                                        File file = new File(imagePath);
                                                                        ModuleManager.getTicketModule().log("LocationService", "uploadImage()",
                                                                                        "orderId," + orderId + ",imageFilePath=" + imagePath);
                                                                        // The upload sends the order id, the file's MD5 and
                                                                        // the file itself. UploadImageCallBack receives this
                                                                        // file's path and name, and ProgressCallBack
                                                                        // receives the service.
                                                                        netInterface.uploadImage(orderId, RiderUtils.getFileMd5(file), file,
                                                                                        new UploadImageCallBack(this, imagePath, imageName), new ProgressCallBack(this));
                                                                }
                                                        }
                                                }
                                                // Retention is checked for every non-empty name,
                                                // deprecated or not, after that name's upload call
                                                // in the same iteration.
                                                if (ImageCache.isRetainExpired(imageName)) {
                                                        StorageUtils.deleteFile(StorageUtils.joinPath(ImageCache.getImageDirectory(this), imageName));
                                                }
                                        }
                                }
                        }
                }
        }
        
        /**
         * Release all.
         */
        void releaseAll() {
                // Called from onDestroy. The tracker is released and the session location reset
                // before network requests are cancelled and the scheduler stops.
                locationCache.release();
                UserSession.getInstance().resetLocation();
                netInterface.cancelAllRequests(true);// 取消所有请求
                locationClient.stop();//定位停止 
        }
        
        /**
         * Gets the location time.
         *
         * @return the location time
         */
        //最后定位时间
        public final long getLocationTime() {
                // Returns the tracker's last fix time, the value onStartCommand and
                // updateOrderChange2 subtract from SystemClock.elapsedRealtime.
                return locationCache.getLastLocationTime();
        }
        
        /**
         * Update order.
         *
         * @param time the time
         */
        public final void updateOrder(int time) {
                // Uses the polling throttle, so a call within 10 seconds of the last accepted poll
                // is logged and dropped.
                updateOrderChange2(time, "rider.action.update_order");
        }

        /**
         * Gets the last polling time.
         *
         * @return the last polling time
         */
        public final long getLastPollingTime() {
                // Stays 0 until the first poll is accepted; it is measured on the
                // SystemClock.elapsedRealtime clock.
                return lastPollingTime;
        }

        
        /**
         * Gets the update task.
         *
         * @return the update task
         */
        public final WifiHelper getUpdateTask() {
                return updateTask;
        }

        
        /**
         * Gets the location client.
         *
         * @return the location client
         */
        public final LocationScheduler getLocationClient() {
                // Returns the scheduler created in onCreate; it is null before onCreate runs.
                return locationClient;
        }
        
}

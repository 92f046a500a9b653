/*
 * Guardian service. When created, it starts LocationService if the changed-order model shows the
 * rider working, or off work but with pending orders, and it starts StrongService2 if that is not
 * running. It registers a receiver for ACTION_TIME_TICK, the system broadcast sent each minute,
 * and returns START_STICKY so the system recreates it after a kill. onTrimMemory checks
 * StrongService2 again.
 */
package com.baidu.waimai.crowdsourcing.location;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;

/**
 * 定位守护服务，保持StrongService2与LocationService运行
 */
public class StrongService1 extends Service {
	
	/** The time tick receiver. */
	private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
	
	/**
	 * Ensure strong service2 running.
	 */
	final void ensureStrongService2Running() {
		Context context = getBaseContext();
		// Running state is looked up by class name, so a start intent is sent only when
		// StrongService2 is not found running.
		if (!RiderUtils.isServiceRunning(context, StrongService2.class.getName())) {
			context.startService(new Intent(context, StrongService2.class));
		}
	}
	/**
	 * Start location service if needed.
	 */
	final void startLocationServiceIfNeeded() {
		
		HasNewMsgModel model = UserInfoStore.getInstance().getChangedOrder();
        // Work status "1" starts LocationService. Status "0" starts it only when pending orders
        // exist. A null model or any other status starts nothing.
        if (model != null && ("1".equals(model.getWorkStatus())
        			|| ("0".equals(model.getWorkStatus()) && (UserInfoStore.getInstance().hasPendingOrders())))) {
        	
        	startService(new Intent(this, LocationService.class));
        }
        
	}
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; onBind returns null.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		ModuleManager.getLocationModule().log("StrongService1", "onCreate", "StrongService1 onCreate");
		// LocationService is considered before the partner service is checked and the tick
		// receiver registered.
		startLocationServiceIfNeeded();
		ensureStrongService2Running();
		// 注册receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		registerReceiver(timeTickReceiver, filter);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ModuleManager.getLocationModule().log("StrongService1", "onStartCommand", "StrongService1 onStartCommand");
		return START_STICKY;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onTrimMemory(int)
	 */
	@Override
	public void onTrimMemory(int level) {
		ensureStrongService2Running();
	}
}

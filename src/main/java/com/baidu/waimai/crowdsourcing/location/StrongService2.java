/*
 * Partner of StrongService1. It starts StrongService1 when that is not running, both on creation
 * and whenever memory is trimmed. It registers a receiver for the per-minute ACTION_TIME_TICK
 * broadcast. It returns START_STICKY and refuses binding, so each service of the pair can start
 * the other again.
 */
package com.baidu.waimai.crowdsourcing.location;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;

/**
 * 定位守护服务，保持StrongService1运行
 */
public class StrongService2 extends Service {
	
	/** The time tick receiver. */
	private BroadcastReceiver timeTickReceiver = new StrongService2TimeTickReceiver(this);
	
	/**
	 * Ensure strong service1 running.
	 */
	final void ensureStrongService1Running() {
		Context context = getBaseContext();
		// Running state is looked up by class name, so StrongService1 is started only when no
		// running instance is found.
		if (!RiderUtils.isServiceRunning(context, StrongService1.class.getName())) {
			context.startService(new Intent(context, StrongService1.class));
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		ModuleManager.getLocationModule().log("StrongService2", "onCreate", "StrongService2 onCreate");
		ensureStrongService1Running();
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
		ModuleManager.getLocationModule().log("StrongService2", "onStartCommand", "StrongService2 onStartCommand");
		// START_STICKY asks the system to recreate this service after it is killed.
		return START_STICKY;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onTrimMemory(int)
	 */
	@Override
	public void onTrimMemory(int level) {
		ensureStrongService1Running();
	}
}

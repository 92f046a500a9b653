/*
 * Supplies link tuning values (timeouts, heartbeat, reconnect interval) from a ConfigModel kept as
 * a string in a private SharedPreferences file. The model is loaded lazily and cached in memory;
 * setConfigModel replaces the cache and writes it back. Each getter returns a fixed default when
 * no model is available, otherwise asks the model, passing the current network type and operator
 * for values that depend on the network.
 */
package com.baidu.waimai.link.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.waimai.link.model.ConfigModel;
import com.baidu.waimai.link.net.NetUtil;

public class ConfigCache {
	
	private static final String TAG = "ConfigCache";
	
	private static final String NAME_CONFIG_INFO = "lk_config_info";
	
	private static final String KEY_CONFIG = "config";
	
	private Context mContext;
	private ConfigModel mConfig;
	private SharedPreferences mPrefs;
	
	public ConfigCache(Context context){
		this.mContext = context;
		mPrefs = context.getSharedPreferences(NAME_CONFIG_INFO, Context.MODE_PRIVATE);
	}
	
	// 配置信息
	private ConfigModel getConfigModel(){
		// If parsing yields null, mConfig stays null and preferences are read again on the next
		// call.
		if(mConfig == null){
			mConfig = ConfigModel.fromJson(mPrefs.getString(KEY_CONFIG, null));
		}
		return mConfig;
	}

	public void setConfigModel(ConfigModel configModel){
		mConfig = configModel;
		SharedPreferences.Editor editor = mPrefs.edit();
		// A null model is written as an empty string, not removed; apply writes in the background
		// while the in-memory copy changes at once.
		editor.putString(KEY_CONFIG, mConfig != null ? mConfig.toString() : "");
		editor.apply();
	}

	// md5
	public String getMd5() {
		ConfigModel config = getConfigModel();
		// Returns "" instead of null when there is no config or no md5, so callers can compare it
		// directly.
		return config == null || config.getMd5() == null ? "" : config.getMd5();
	}
	
	// 连接超时时间
	public int getConnnectTimeout(){
		// Falls back to 15000 only when no model exists; the model's value is used as returned.
		int timeout = 15000;
		ConfigModel config = getConfigModel();
		if(config != null){
			timeout = config.getConnectTimeout(getNetworkClass(), getNetworkOperator());
		}
		return timeout;
	}

	private int getNetworkClass() {
		return NetUtil.networkType(mContext);
	}

	private String getNetworkOperator() {
		return NetUtil.networkOperator(mContext);
	}
	
	// 心跳间隔
	public int getHeartBeat(){
		int time = 30000;
		ConfigModel config = getConfigModel();
		if(config != null){
			time = config.getHeartBeat(getNetworkClass(), getNetworkOperator());
		}
		return time;
	}
	
	// ping超时间隔
	public int getPingTimeout(){
		int timeout = 30000;
		ConfigModel config = getConfigModel();
		if(config != null){
			timeout = config.getPingTimeout(getNetworkClass(), getNetworkOperator());
		}
		return timeout;
	}
	
	// 服务端超时时间
	public int getServerTimeout(){
		// Unlike the other getters, this value does not depend on network type or operator.
		int timeout = 180000;
		ConfigModel config = getConfigModel();
		if(config != null){
			timeout = config.getServerTimeout();
		}
		return timeout;
	}
	
	// 重连间隔
	public int getReconnectInterval(int retryCount){
		int time = 10000;
		ConfigModel config = getConfigModel();
		if(config != null){
			// retryCount goes to the model so the interval can vary per attempt; the 10000 default
			// ignores it.
			time = config.getReconnectInterval(getNetworkClass(), getNetworkOperator(), retryCount);
		}
		return time;
	}
}

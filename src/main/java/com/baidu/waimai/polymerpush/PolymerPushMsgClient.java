/*
 * Combines several push channels, coded "mi", "hw" and "wm", behind static state. The public
 * five-argument bindDevice fetches a push config once and caches it. The config picks the
 * channels, and the eight-argument overload records that strategy and starts registration for each
 * chosen channel that has no id. The onDeviceBind* methods fill in ids on the main thread; once
 * every chosen channel has one, bindDevice(Context) registers all ids with the server and reports
 * the channel id. Incoming messages go to the callback and to an app-local broadcast, and
 * unbindDevice resets everything.
 */
package com.baidu.waimai.polymerpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.waimai.link.LinkManager;
import com.baidu.waimai.link.model.BaseModel;
import com.baidu.waimai.link.model.ChannelModel;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.net.ParsedCallback;
import com.baidu.waimai.link.util.Util;
import com.baidu.waimai.polymerpush.http.LinkNetInterface2;
import com.baidu.waimai.polymerpush.http.PushConfig;
import com.google.gson.Gson;
import com.huawei.android.pushagent.api.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PolymerPushMsgClient {

	private static final String TAG = "PolymerPushMsgClient";
		
	/**
	 * Gates every debug log in the client and the hw receiver.
	 */
	public static boolean IS_DEBUG = false;
	
	static PolymerPushMsgCallback mCallback;
	static PushConfig mPushConfig;	
	/**
	 * Set by the eight-argument bindDevice; channel results arriving while it is false are
	 * dropped.
	 */
	static boolean mIsStrategyInited = false;
	/**
	 * Which channels must produce an id before the server bind can happen.
	 */
	private static boolean mWillBindXiaoMi = false;
	private static boolean mWillBindHw = false;
	private static boolean mWillBindWaimai = false;
	/**
	 * Channel ids; an empty string means that channel has not registered yet.
	 */
	static String mXiaomiRegId = "";
	static String mHwToken = "";
	static String mWmChannelId = "";		
	static String mWaimaiAppId = "";
	static String mXiaomiAppId = "";
	static String mXiaomiAppKey = "";
	/**
	 * Guards against a second server bind once one has succeeded.
	 */
	static boolean mIsDeviceBinded = false;

	/**
	 * Main-looper handler; the channel callbacks and message dispatch post here so they run on the
	 * main thread.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	/**
     * 返回ack
     * @param appId 应用id
     * @param payload push消息原始内容
     * @param pushService 推送通道
     * @param ackInfo ack自定义的数据
     * */
	public static void ack(Context context, String appId, String payload, String pushService, String ackInfo) {
		// A null context makes this a silent no-op.
		if(context == null){
			return;
		}
		Context c = context.getApplicationContext();		
		String mid = "";
		String mTransparentId = ""; 
		String ackPushMsgId = "";
		try{
			// Reads fields in order, e.g. {"apns":{"mid":"a","msg_id":"b","ext":{"x":1}}} gives
			// mid "a", transparent id "b" and ackPushMsgId {"x":1}. A missing key throws, keeping
			// the values read so far and leaving the rest "".
			JSONObject object = new JSONObject(payload);
			JSONObject apns = object.getJSONObject("apns");
			if(apns!=null){
				mid = apns.getString("mid");
				mTransparentId = apns.getString("msg_id");
				JSONObject ext = apns.getJSONObject("ext");
				if(ext!=null){
					ackPushMsgId = ext.toString();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		LinkNetInterface2 netInterface = new LinkNetInterface2(
				c, appId);
		// Sent even when parsing failed; the null callback means the response is ignored.
		netInterface.ack(c, mid, mTransparentId,
				pushService, ackPushMsgId, ackInfo, null);		
	}
	
	
	/**
	 * Registers the collected channel ids with the server, together with the app version name and
	 * device brand. Only a non-null success sets mIsDeviceBinded. On failure the flag stays false,
	 * so a later channel callback or bindDevice call can try again.
	 */
	static void bindDevice(final Context context){
		String sdkVersion = Util.getAppVersionName(context);
		String os = android.os.Build.BRAND;
	
		LinkNetInterface2 netInterface = new LinkNetInterface2(
				context, mWaimaiAppId);
		netInterface.bindDevice(context, sdkVersion, os, getBindedPushService(), new ParsedCallback<ChannelModel>() {

			@Override
			public void onSuccess(ChannelModel resultModel) {
				if(resultModel != null){
					String channlId = resultModel.getChannelId();
					if(PolymerPushMsgClient.IS_DEBUG){
						Log.d(TAG, "onDeviceBind " + channlId);
					}
					
					mIsDeviceBinded = true;
					if(mCallback!=null){
						mCallback.onDeviceBind(context, channlId);
					}
				}
			}

			@Override
			public void onFailure(ResultModel resultModel) {
				
			}});		
	}	
	
	/**
	 * Public entry point; a null context returns before any state is stored.
	 */
	public static void bindDevice(Context context, String appId, String xiaomiAppId, String xiaomiAppKey, PolymerPushMsgCallback callback){
		if(context == null){
			return;
		}		
		mWaimaiAppId = appId;
		mXiaomiAppId = xiaomiAppId;
		mXiaomiAppKey = xiaomiAppKey;
		mCallback = callback;

		final Context c = context.getApplicationContext();
		// The config is fetched only while none is cached. If the fetch fails, mPushConfig stays
		// null and the next call fetches again; until then no channel registers.
		if(mPushConfig == null){
			String os = android.os.Build.BRAND;
			List<String> channelList = new ArrayList<String>();
			channelList.add("mi");
			channelList.add("hw");
			channelList.add("wm");
			
			LinkNetInterface2 netInterface = new LinkNetInterface2(c, mWaimaiAppId);
			netInterface.getPushConf(c, os, channelList, new ParsedCallback<PushConfig>() {
				
				@Override
				public void onSuccess(PushConfig resultModel) {
					mPushConfig = resultModel;
					// Reads the static fields, which hold the values from the latest call by the
					// time the response arrives.
					bindDevice(c, mWaimaiAppId, mXiaomiAppId, mXiaomiAppKey, mPushConfig, mCallback);					
				}
				
				@Override
				public void onFailure(ResultModel resultModel) {
					
				}
			});
			
		}else{
			bindDevice(c, mWaimaiAppId, mXiaomiAppId, mXiaomiAppKey, mPushConfig, mCallback);
		}
	}
	
	/**
	 * A null config does nothing. A null push_service leaves all three flags false, so no channel
	 * is required and the server bind runs at once with an empty id map.
	 */
	static void bindDevice(Context context, String appId, String xiaomiAppId, String xiaomiAppKey, PushConfig pushConfig, PolymerPushMsgCallback callback){
		if(pushConfig!=null){
			boolean willBindXiaoMi = false;
			boolean willBindHw = false;
			boolean willBindWaimai = false;		
			
			if(pushConfig.push_service!=null){
				willBindXiaoMi = pushConfig.push_service.contains("mi");
				willBindHw = pushConfig.push_service.contains("hw");
				willBindWaimai = pushConfig.push_service.contains("wm");
			}
			bindDevice(context, mWaimaiAppId, mXiaomiAppId, mXiaomiAppKey, willBindXiaoMi, willBindHw, willBindWaimai, mCallback);
		}
	}
	
	/**
	 * The flags choose the channels. Each call overwrites the stored ids for the app, key and
	 * callback.
	 */
	public static void bindDevice(Context c, String waimaiAppId, String xiaomiAppId, String xiaomiAppKey, boolean willBindXiaoMi, 
			boolean willBindHw, boolean willBindWaimai, PolymerPushMsgCallback callback) {
		if(c == null){
			return;
		}		
		mWaimaiAppId = waimaiAppId;
		mXiaomiAppId = xiaomiAppId;
		mXiaomiAppKey = xiaomiAppKey;
		mCallback = callback;
		mWillBindXiaoMi = willBindXiaoMi;
		mWillBindHw = willBindHw;
		mWillBindWaimai = willBindWaimai;
			
		mIsStrategyInited = true;	
		Context context = c.getApplicationContext();
		// Registration starts only for chosen channels that have no id yet; ids kept from earlier
		// calls are not requested again.
		if(mWillBindXiaoMi && TextUtils.isEmpty(mXiaomiRegId)){				
			MiPushClient.registerPush(context, mXiaomiAppId, mXiaomiAppKey);
		}
		
		if(mWillBindHw && TextUtils.isEmpty(mHwToken)){				
			PushManager.requestToken(context);
		}
		
		if(mWillBindWaimai && TextUtils.isEmpty(mWmChannelId)){
			LinkManager.startLink(context);
		}
		// If every chosen channel already has an id, or none was chosen, the bind happens now;
		// otherwise the last onDeviceBind* result triggers it.
		if(isBindThirdDeviceSucceed() && !mIsDeviceBinded){
			bindDevice(context);
		}
	}
	
	/**
	 * Independent of device binding. The callback receives userId only on a successful response;
	 * failures are ignored.
	 */
	public static void bindUser(Context context, String appId, final String userId){
		if(context == null){
			return;
		}
		final Context c = context.getApplicationContext();
		LinkNetInterface2 netInterface = new LinkNetInterface2(c, appId);
		netInterface.bindUser(c, userId, new ParsedCallback<BaseModel>() {
				
				@Override
				public void onSuccess(BaseModel resultModel) {
					if(resultModel!=null && resultModel.isSuccessful()){
						if(PolymerPushMsgClient.IS_DEBUG){
							Log.d(TAG, "onUserBind");
						}
						
						if(mCallback!=null){
							mCallback.onUserBind(c, userId);
						}						
					}
				}
				
				@Override
				public void onFailure(ResultModel resultModel) {					
					
				}
			});				
	}
	
	/**
	 * Returns all state to its initial values, including the cached config and callback. The next
	 * bindDevice therefore fetches the config again and registers every chosen channel anew.
	 */
	private static void clearFlags(){
		mIsStrategyInited = false;
		mWillBindXiaoMi = false;
		mWillBindHw = false;
		mWillBindWaimai = false;
		mXiaomiRegId = "";
		mHwToken = "";
		mWmChannelId = "";		
		mWaimaiAppId = "";
		mXiaomiAppId = "";
		mXiaomiAppKey = "";
		mPushConfig = null;
		mIsDeviceBinded = false;
		mCallback = null;
	}
	
	/**
	 * Serializes the known ids with Gson, e.g. only an hw token "t" gives {"hw":"t"} and no ids
	 * give {}. HashMap key order is not fixed.
	 */
	private static String getBindedPushService(){
		Map<String, String> map = new HashMap<String, String>();

		if(!TextUtils.isEmpty(mXiaomiRegId)){
			map.put("mi", mXiaomiRegId);
		}		
		if(!TextUtils.isEmpty(mHwToken)){
			map.put("hw", mHwToken);
		}		
		if(!TextUtils.isEmpty(mWmChannelId)){
			map.put("wm", mWmChannelId);
		}
		
		Gson gson = new Gson();
		String json = gson.toJson(map);
		return json;
	}
	
	/**
	 * True once the strategy is set and each chosen channel has a non-empty id. For example, with
	 * mi and hw chosen and only a mi regId, it stays false until the hw token arrives.
	 */
	static boolean isBindThirdDeviceSucceed(){
		boolean isSucceed = false;
		if(mIsStrategyInited &&
				(!mWillBindXiaoMi || !TextUtils.isEmpty(mXiaomiRegId)) &&
				(!mWillBindHw || !TextUtils.isEmpty(mHwToken)) &&
				(!mWillBindWaimai || !TextUtils.isEmpty(mWmChannelId))){
			isSucceed = true;			
		}
		
		return isSucceed;
	}
	
	/**
	 * The callback receives the same tags list only when the response is successful.
	 */
	public static void setTag(Context context, String appId, final List<String> tags){
		if(context == null){
			return;
		}		
		final Context c = context.getApplicationContext();
		LinkNetInterface2 netInterface = new LinkNetInterface2(c, appId);
		netInterface.setTags(c, tags,
				new ParsedCallback<BaseModel>() {

					@Override
					public void onSuccess(BaseModel resultModel) {
						if(resultModel!=null && resultModel.isSuccessful()){
							if(PolymerPushMsgClient.IS_DEBUG){
								Log.d(TAG, "onTagSet");
							}
							
							if(mCallback!=null){
								mCallback.onTagsSet(c, tags);
							}
							
						}
					}

					@Override
					public void onFailure(ResultModel resultModel) {
						
					}					
				});		
	}
	
	//释放资源
	public static void unbindDevice(Context context, String appId){
		if(context == null){
			return;
		}	
		final Context c = context.getApplicationContext();
		// Called whether or not the mi channel was chosen; hw deregisters only when a token is
		// held.
		MiPushClient.unregisterPush(c);
		if(!TextUtils.isEmpty(mHwToken)){
			PushManager.deregisterToken(c, mHwToken);
		}		
		
		LinkNetInterface2 netInterface = new LinkNetInterface2(c, appId);
		netInterface.unbindDevice(c,
				new ParsedCallback<Void>() {

					@Override
					public void onSuccess(Void resultModel) {						
						if(PolymerPushMsgClient.IS_DEBUG){
							Log.d(TAG, "onDeviceUnbind");
						}
					}

					@Override
					public void onFailure(ResultModel resultModel) {
						
					}					
				});
		
		// State is cleared right after the request is sent, without waiting for the response; the
		// request uses the appId argument rather than stored state.
		clearFlags();
	}
	
	protected static void onDeviceBindHw(final Context context, final String token){
		
		// The runnable reads the flags when it runs on the main thread, not when the token
		// arrives.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(mIsStrategyInited){
					if(PolymerPushMsgClient.IS_DEBUG){
						Log.d(TAG, "onDeviceBindHw");
					}
					mHwToken = token;		
					// The last missing id triggers the single server bind; mIsDeviceBinded stops
					// repeats.
					if(isBindThirdDeviceSucceed() && !mIsDeviceBinded){
						bindDevice(context);
					}
				}				
			}
		});
	}
	
	protected static void onDeviceBindWaimai(final Context context, final String channelId){
		
		// Same flow as onDeviceBindHw for the "wm" channel id.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(mIsStrategyInited){
					if(PolymerPushMsgClient.IS_DEBUG){
						Log.d(TAG, "onDeviceBindWaimai");
					}
					mWmChannelId = channelId;		
					if(isBindThirdDeviceSucceed() && !mIsDeviceBinded){
						bindDevice(context);
					}
				}				
			}
		});
	}
	
	/**
	 * Same flow as onDeviceBindHw for the "mi" registration id.
	 */
	protected static void onDeviceBindXiaomi(final Context context, final String regId){
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(mIsStrategyInited){
					if(PolymerPushMsgClient.IS_DEBUG){
						Log.d(TAG, "onDeviceBindXiaomi");
					}
					mXiaomiRegId = regId;		
					if(isBindThirdDeviceSucceed() && !mIsDeviceBinded){
						bindDevice(context);
					}
				}				
			}
		});
	}		
	
	/**
	 * Hands a message on to the app's own PolymerPushMsgReceiver subclasses in its manifest. The
	 * package is set, so the broadcast is explicit and reaches them on Android 8+ too.
	 */
	private static void sendReceiverBroadcast(Context context, String action, String payload, String pushService){
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra("payload", payload);
		intent.putExtra("push_service", pushService);
		context.sendBroadcast(intent);
	}
	
	protected static void onPassThroughMessage(final Context context, final String payload, final String pushService){
		// Posted so the callback and broadcast run on the main thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {				
				if(PolymerPushMsgClient.IS_DEBUG){
					Log.d(TAG, "onPassThroughMessage " + payload);
				}

				// The bound callback and the app's PolymerPushMsgReceiver both get the message.
				if(mCallback!=null){
					mCallback.onPassThroughMessage(context, payload, pushService);
				}
				// Sent even when no callback is set.
				sendReceiverBroadcast(context, "com.baidu.waimai.polymerpush.action.PASSTHROUGH_MESSAGE", payload, pushService);
			}
		});
	}
	
	/**
	 * Same dispatch as onPassThroughMessage, under the notification-arrived action.
	 */
	protected static void onNotificationMessageArrived(final Context context, final String payload, final String pushService){
		mHandler.post(new Runnable() {
			@Override
			public void run() {		
				if(PolymerPushMsgClient.IS_DEBUG){
					Log.d(TAG, "onNotificationMessageArrived " + payload);
				}

				if(mCallback!=null){
					mCallback.onNotificationMessageArrived(context, payload, pushService);
				}
				sendReceiverBroadcast(context, "com.baidu.waimai.polymerpush.action.NOTIFICATION_ARRIVED", payload, pushService);
			}
		});
	}
	
	/**
	 * Same dispatch under the notification-clicked action; the hw receiver calls this for opens
	 * and button clicks.
	 */
	protected static void onNotificationMessageClicked(final Context context, final String payload, final String pushService){
		mHandler.post(new Runnable() {
			@Override
			public void run() {				
				if(PolymerPushMsgClient.IS_DEBUG){
					Log.d(TAG, "onNotificationMessageClicked " + payload);
				}	

				if(mCallback!=null){
					mCallback.onNotificationMessageClicked(context, payload, pushService);
				}
				sendReceiverBroadcast(context, "com.baidu.waimai.polymerpush.action.NOTIFICATION_CLICKED", payload, pushService);
			}
		});
	}
}

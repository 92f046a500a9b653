/*
 * Receives events from the hw push agent and forwards them to PolymerPushMsgClient, tagged with
 * the channel code "hw". Pass-through messages arrive as UTF-8 bytes. Notification opens and
 * button clicks carry the message as the "pushMsg" bundle string. Both are reduced by
 * getRealPushMsg to the "data" object of the first array element before being passed on. Tokens go
 * to onDeviceBindHw, where they can complete the device binding.
 */
package com.baidu.waimai.polymerpush;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 集成华为sdk
 * */

public class HwPushMsgReceiver extends PushEventReceiver {
	
	private static final String TAG = "HwPushMsgReceiver";

	/**
	 * Expects a JSON array whose first element holds a "data" object, e.g. [{"data":{"k":1}}]
	 * yields {"k":1}. Any exception while parsing (malformed text, empty array, missing key) is
	 * caught and "" is returned.
	 */
	private String getRealPushMsg(String msg) {	
		String content_str = "";
		try {
			JSONArray data_array = new JSONArray(msg);
			JSONObject data_obj = data_array.getJSONObject(0);
			JSONObject content_obj = data_obj.getJSONObject("data");
			if (content_obj != null) {
				content_str = content_obj.toString();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content_str;
	}

	 @Override
	 public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		 if(PolymerPushMsgClient.IS_DEBUG){
			 Log.d(TAG, "huawei event " + event);
		 }
		 
         // Only notification opens and button clicks are forwarded; every other event is just
         // logged in debug mode.
         if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
        	 if (extras != null) {
        		 String msg = extras.getString("pushMsg");
        		 // The client receives "" when the bundle's message cannot be parsed.
        		 String real = getRealPushMsg(msg);
        		 PolymerPushMsgClient.onNotificationMessageClicked(context, real, "hw");
        		 if(PolymerPushMsgClient.IS_DEBUG){
            		 Log.d(TAG, "huawei event msg real" + real);
            	 }
			 }
         }
     }
	 
	 @Override
	 public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		String data = "";
		try {
			// If decoding throws, data stays "" and the parse below also yields "".
			data = new String(msg, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(PolymerPushMsgClient.IS_DEBUG){
			Log.d(TAG, "huawei msg " + data);
	    }

		String real = getRealPushMsg(data);
			
		// Forwarded even when real is "", so receivers must handle empty payloads.
		PolymerPushMsgClient.onPassThroughMessage(context, real, "hw");
		if (PolymerPushMsgClient.IS_DEBUG) {
			Log.d(TAG, "huawei msg real" + real);
		}
		
		return false;
	 }
	
	 @Override
	 public void onToken(Context context, String token, Bundle extras) {
		 if(PolymerPushMsgClient.IS_DEBUG){
			 Log.d(TAG, "huawei token " + token);
		 }
		 // The client stores the token only after a binding strategy is set; otherwise it is not
		 // kept.
		 PolymerPushMsgClient.onDeviceBindHw(context, token);
	 }
	 
}

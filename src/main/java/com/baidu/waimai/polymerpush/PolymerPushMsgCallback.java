/*
 * Receives results from PolymerPushMsgClient: device and user binding, tag setting, and messages
 * from each channel, where pushService is a channel code such as "mi", "hw" or "wm".
 */
package com.baidu.waimai.polymerpush;

import android.content.Context;

import java.util.List;

public interface PolymerPushMsgCallback {
	abstract void onDeviceBind(Context context, String channlId);
	
	abstract void onUserBind(Context context, String userId);	
    
    abstract void onPassThroughMessage(Context context, String payload, String pushService);
    
    abstract void onNotificationMessageClicked(Context context, String payload, String pushService);
    
    abstract void onNotificationMessageArrived(Context context, String payload, String pushService);
    
    abstract void onTagsSet(Context context, List<String> tags);
}

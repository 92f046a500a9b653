/*
 * On any broadcast it receives, starts LocationService with the location action and a "from" extra
 * that names this receiver as the trigger.
 */
package com.baidu.waimai.crowdsourcing.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.rider.base.BaiduRiderApplication;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Builds and starts the service from the application instance, not from the receiver's
        // context.
        Intent i = new Intent(BaiduRiderApplication.getInstance(), LocationService.class);
        i.setAction("rider.action.location");
        i.putExtra("from", "AlarmReceiver");
        BaiduRiderApplication.getInstance().startService(i);
    }
}

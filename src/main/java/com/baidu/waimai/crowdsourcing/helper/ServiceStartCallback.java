/*
 * Handler callback behind LocationScheduler that turns each delivered message into a start of
 * LocationService. Message 11 becomes the location action and 12 the order-update action, and the
 * intent is tagged from=handler. It uses the application instance as context, not the scheduler or
 * service.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.rider.base.BaiduRiderApplication;

final class ServiceStartCallback implements Handler.Callback {

    final LocationScheduler scheduler;

    ServiceStartCallback(LocationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent = new Intent(BaiduRiderApplication.getInstance(), LocationService.class);
        String action;
        switch (msg.what) {
            case 11:
                action = "rider.action.location";
                break;
            case 12:
                action = "rider.action.update_order";
                break;
            // Any other code still starts the service, just with an empty action.
            default:
                action = "";
        }
        intent.setAction(action);
        intent.putExtra("from", "handler");
        BaiduRiderApplication.getInstance().startService(intent);
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}

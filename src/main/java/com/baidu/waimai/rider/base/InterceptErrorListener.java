/*
 * Returns true to claim an error code it handles and false for all others. -1003 posts code 3 with
 * the given message. -1040 and -1042 post code 3 with a fixed message.
 */
package com.baidu.waimai.rider.base;

import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class InterceptErrorListener implements RiderCallBack.OnInterceptListener {
    final ActivityDelegate delegate;

    InterceptErrorListener(ActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onIntercept(int code, String msg) {
        if (-1013 == code) {
            // The runnables are null, so nothing extra runs whether or not an update is found.
            delegate.checkVersion(true, null, null);

            return true;
        }
        if (-1003 == code) {
            EventHub.getInstance().postCodeMessage(3, msg);

            return true;
        }
        if (-1040 == code || -1042 == code) {
            EventHub.getInstance().postCodeMessage(3, "您的账号已在别处登录，请重新登录");

            return true;
        }
        return false;
    }
}

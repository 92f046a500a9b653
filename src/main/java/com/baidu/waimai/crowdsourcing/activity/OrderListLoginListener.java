/*
 * Logout callback for the order list screen: a completed logout resets the screen's session, and
 * an error shows its message as a toast without any reset.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.callback.LogoutCallback;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class OrderListLoginListener extends LogoutCallback {
    final OrderListActivity activity;

    OrderListLoginListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void onComplete() {
        this.activity.resetSession();
    }

    @Override
    public final void onError(String msg) {
        RiderUtils.showToast(msg);
    }
}

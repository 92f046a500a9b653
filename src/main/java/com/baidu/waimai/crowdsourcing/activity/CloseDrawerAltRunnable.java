/*
 * Runnable that closes the left-side drawer of the order list screen when run and holds no other
 * state.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerAltRunnable implements Runnable {
    final OrderListActivity activity;

    CloseDrawerAltRunnable(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

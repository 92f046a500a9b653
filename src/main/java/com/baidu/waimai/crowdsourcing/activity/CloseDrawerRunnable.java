/*
 * Closes the order list screen's left drawer each time it runs; the activity reference is its only
 * state.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerRunnable implements Runnable {
    final OrderListActivity activity;

    CloseDrawerRunnable(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

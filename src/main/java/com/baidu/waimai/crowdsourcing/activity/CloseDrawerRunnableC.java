/*
 * When run, closes the drawer mAtMeDl on the left edge of OrderListActivity and does nothing else.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerRunnableC implements Runnable {
    final OrderListActivity activity;

    CloseDrawerRunnableC(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

/*
 * Runnable whose only action is closing OrderListActivity's left-hand drawer mAtMeDl when it is
 * executed.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerRunnableB implements Runnable {
    final OrderListActivity activity;

    CloseDrawerRunnableB(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

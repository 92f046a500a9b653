/*
 * Closes the left drawer mAtMeDl of OrderListActivity whenever this runnable is executed; it keeps
 * no other state.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerRunnableE implements Runnable {
    final OrderListActivity activity;

    CloseDrawerRunnableE(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

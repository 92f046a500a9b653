/*
 * Runnable that closes the left drawer mAtMeDl of OrderListActivity when run; it holds no other
 * state.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerRunnable2 implements Runnable {
    final OrderListActivity activity;

    CloseDrawerRunnable2(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

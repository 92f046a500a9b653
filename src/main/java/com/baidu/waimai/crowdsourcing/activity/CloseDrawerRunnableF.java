/*
 * Runnable that shuts the left-side drawer mAtMeDl of OrderListActivity when it runs, with no
 * other effect.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerRunnableF implements Runnable {
    final OrderListActivity activity;

    CloseDrawerRunnableF(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

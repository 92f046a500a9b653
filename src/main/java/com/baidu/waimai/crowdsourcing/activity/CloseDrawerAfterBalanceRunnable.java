/*
 * Closes the left drawer of the order list screen reached through OpenBalanceCallBack, which posts
 * it 200 ms after starting the balance screen.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.Gravity;

final class CloseDrawerAfterBalanceRunnable implements Runnable {
    final OpenBalanceCallBack callBack;

    CloseDrawerAfterBalanceRunnable(OpenBalanceCallBack openBalanceCallBack) {
        this.callBack = openBalanceCallBack;
    }

    @Override
    public final void run() {
        this.callBack.activity.mAtMeDl.closeDrawer(Gravity.LEFT);
    }
}

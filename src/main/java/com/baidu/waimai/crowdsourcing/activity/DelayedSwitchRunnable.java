/*
 * Passed to changeWorkStatus by LoginConfigCallBack2; when run, it schedules
 * WorkStatusUpdateRunnable on the main looper 800 ms later, so the UI update lands on the main
 * thread whichever thread runs this.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Handler;
import android.os.Looper;

final class DelayedSwitchRunnable implements Runnable {
    final LoginConfigCallBack2 callBack;

    DelayedSwitchRunnable(LoginConfigCallBack2 loginConfigCallBack2) {
        this.callBack = loginConfigCallBack2;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).postDelayed(new WorkStatusUpdateRunnable(this), 800L);
    }
}

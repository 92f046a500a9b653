/*
 * Task that reports the activity's pause to StatService; ResumeRunnable2 reports the matching
 * resume.
 */
package com.baidu.waimai.rider.base;

import com.baidu.mobstat.StatService;

final class PauseRunnable implements Runnable {
    final BaseFragmentActivity activity;

    PauseRunnable(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void run() {
        StatService.onPause(this.activity);
    }
}

package com.baidu.waimai.rider.base;

import com.baidu.mobstat.StatService;

/**
 * Reports the activity resume to StatService. Pairs with PauseRunnable.
 */
final class ResumeRunnable2 implements Runnable {
    final BaseFragmentActivity activity;

    ResumeRunnable2(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void run() {
        StatService.onResume(this.activity);
    }
}

package com.baidu.waimai.rider.base;

import android.app.Activity;

import com.baidu.mobstat.StatService;

/**
 * Reports the activity resume to StatService. Pairs with PauseRunnable and PauseStatTask.
 */
final class ResumeRunnable2 implements Runnable {
    final Activity activity;

    ResumeRunnable2(Activity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void run() {
        StatService.onResume(this.activity);
    }
}

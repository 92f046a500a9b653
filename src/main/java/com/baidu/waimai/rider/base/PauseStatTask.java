/*
 * Runnable that reports the activity's pause to StatService.onPause when run.
 */
package com.baidu.waimai.rider.base;

import com.baidu.mobstat.StatService;

final class PauseStatTask implements Runnable {
    final BaseActivity activity;

    PauseStatTask(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StatService.onPause(activity);
    }
}

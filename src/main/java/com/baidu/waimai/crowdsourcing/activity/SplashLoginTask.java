/*
 * Runnable that opens LoginActivity and then finishes the splash activity it holds directly.
 */
package com.baidu.waimai.crowdsourcing.activity;

final class SplashLoginTask implements Runnable {
    final SplashActivity activity;

    SplashLoginTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.intentTo(LoginActivity.class);
        this.activity.doFinish();
    }
}

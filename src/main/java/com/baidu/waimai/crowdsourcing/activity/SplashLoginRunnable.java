/*
 * Delayed task that, when it runs, opens LoginActivity and finishes the splash activity, which it
 * reaches through the callback's activity field.
 */
package com.baidu.waimai.crowdsourcing.activity;

/** 闪屏页，启动登录界面任务 */
final class SplashLoginRunnable implements Runnable {
    final SplashConfigCallBack callBack;

    SplashLoginRunnable(SplashConfigCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        this.callBack.activity.intentTo(LoginActivity.class);
        this.callBack.activity.doFinish();
    }
}

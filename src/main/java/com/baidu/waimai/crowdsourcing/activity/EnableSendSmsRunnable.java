/*
 * When run, turns the send-SMS button of ModifyBindPhoneActivity's phone view back on; the
 * activity is the only state it holds.
 */
package com.baidu.waimai.crowdsourcing.activity;

/**
 * 释放发送验证码按钮
 * 
 */
final class EnableSendSmsRunnable implements Runnable {
    final ModifyBindPhoneActivity activity;

    EnableSendSmsRunnable(ModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mModifyPhoneView.getBtnSendSms().setEnabled(true);
    }
}

package com.baidu.waimai.balance.ui.activity;

/**
 * Enables the SMS button again when no reply has started the countdown within the timeout.
 */
final class SmsTimeoutRunnable implements Runnable {

    final BindPhoneActivity activity;

    SmsTimeoutRunnable(BindPhoneActivity bindPhoneActivity) {
        activity = bindPhoneActivity;
    }

    @Override
    public final void run() {
        activity.smsButton.setEnabled(true);
    }
}

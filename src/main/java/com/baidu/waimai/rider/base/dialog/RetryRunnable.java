/*
 * Takes one off a countdown state's remaining seconds, then asks DialogUtil2 to update the
 * countdown that is stored under that state's key.
 */
package com.baidu.waimai.rider.base.dialog;

final class RetryRunnable implements Runnable {
    final DialogUtil2.CountdownState state;

    RetryRunnable(DialogUtil2.CountdownState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        state.remainingSeconds--;
        DialogUtil2.updateCountdown(DialogUtil2.countdowns.get(state.key));
    }
}

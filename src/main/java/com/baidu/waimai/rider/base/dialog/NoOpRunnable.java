/*
 * Runnable whose run does nothing.
 */
package com.baidu.waimai.rider.base.dialog;

final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }
}

/*
 * Runs when posted by ToastHelper.show and swaps the helper's shared toast. It cancels the current
 * toast, builds a new one with the given text and duration, stores it back on the helper, and
 * shows it.
 */
package com.baidu.waimai.rider.base.helper;

import android.widget.Toast;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

final class ToastRunnable implements Runnable {
    final ToastHelper owner;
    final String text;
    final int duration;

    ToastRunnable(ToastHelper owner, String text, int duration) {
        this.owner = owner;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        this.owner.toast.cancel();
        this.owner.toast = Toast.makeText(BaiduRiderApplication.getInstance(), this.text, this.duration);
        this.owner.toast.show();
    }
}

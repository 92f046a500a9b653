/*
 * Shows toasts through a singleton that holds one current Toast. Each show request is posted to a
 * Handler, and the posted ToastRunnable cancels the previous toast before replacing and showing a
 * new one.
 */
package com.baidu.waimai.rider.base.helper;

import android.os.Handler;
import android.widget.Toast;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

public final class ToastHelper {
    private Handler handler;
    Toast toast;

    public ToastHelper() {
        this.toast = Toast.makeText(BaiduRiderApplication.getInstance(), "", 0);
        // new Handler() binds to the creating thread's looper, so the singleton must first be
        // built on a thread that has one. Posted toasts then run on that thread.
        this.handler = new Handler();
    }

    public static ToastHelper getInstance() {
        return ToastHolder.INSTANCE;
    }

    public final void show(String toastText) {
        show(toastText, 0);
    }

    public final void show(String text, int duration) {
        // A 0 ms delay still defers the toast to the handler's thread rather than showing it
        // inline.
        this.handler.postDelayed(new ToastRunnable(this, text, duration), 0);
    }

    public final void cancel() {
        if (this.toast != null) {
            this.toast.cancel();
        }
    }

    private static final class ToastHolder {
        private static final ToastHelper INSTANCE = new ToastHelper();
    }
}

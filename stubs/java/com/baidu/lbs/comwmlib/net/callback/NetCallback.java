// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: the okhttp-level callback of a request.
package com.baidu.lbs.comwmlib.net.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * The callback RequestClient hands to okhttp. A failed call goes to onCallFailure, a cancelled
 * one to onCallCancel, both on the main looper; subclasses read the response in onResponse.
 */
public abstract class NetCallback implements Callback {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(final Call call, final IOException e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    onCallCancel(call);
                } else {
                    onCallFailure(call, e);
                }
            }
        });
    }

    /**
     * Runs on the main looper.
     */
    protected void postToMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public void onCallFailure(Call call, IOException e) {
    }

    public void onCallCancel(Call call) {
    }
}

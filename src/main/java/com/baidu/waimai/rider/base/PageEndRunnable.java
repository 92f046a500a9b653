/*
 * Task that reports the end of a fragment page to StatService under the fragment's log tag and
 * logs it; both steps are skipped when the fragment has no host activity.
 */
package com.baidu.waimai.rider.base;

import android.util.Log;

import com.baidu.mobstat.StatService;

final class PageEndRunnable implements Runnable {
    final BaseFragment fragment;

    PageEndRunnable(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.hostActivity != null) {
            StatService.onPageEnd(this.fragment.hostActivity, this.fragment.getLogTag());
            Log.w(this.fragment.getLogTag(), "onPageEnd");
        }
    }
}

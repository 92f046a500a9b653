/*
 * Click listener that finishes the feedback advice activity, whichever view was clicked.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/** 返回事件的监听 */
final class AdviseBackClickListener implements View.OnClickListener {
    final FeedBackAdviseCenterActivity activity;

    AdviseBackClickListener(FeedBackAdviseCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}

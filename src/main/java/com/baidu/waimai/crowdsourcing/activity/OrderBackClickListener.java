/*
 * Closes the feedback order page when its back view is clicked.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/** 返回事件的监听 */
final class OrderBackClickListener implements View.OnClickListener {
    final FeedBackOrderCenterActivity activity;

    OrderBackClickListener(FeedBackOrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // finish ends this activity and returns to the screen below it.
        this.activity.finish();
    }
}

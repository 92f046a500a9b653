/*
 * Click handler that finishes FinishedOrderActivity, which returns to the screen below it in the
 * back stack; the view that was clicked is ignored.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/** 返回事件的监听 */
final class FinishedOrderBackListener implements View.OnClickListener {
    final FinishedOrderActivity activity;

    FinishedOrderBackListener(FinishedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}

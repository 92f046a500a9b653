/*
 * Click listener that forwards every click, whichever view was clicked, to the activity's
 * doFinish.
 */
package com.baidu.waimai.rider.base;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doFinish();
    }
}

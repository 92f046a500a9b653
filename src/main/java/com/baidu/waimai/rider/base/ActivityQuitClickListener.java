/*
 * Click listener that routes any tap on its view to the activity's handleBackPressed, so the view
 * behaves like the back key.
 */
package com.baidu.waimai.rider.base;

import android.view.View;
import android.view.View.OnClickListener;

final class ActivityQuitClickListener implements OnClickListener {
    final BaseFragmentActivity activity;

    ActivityQuitClickListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleBackPressed();
    }
}

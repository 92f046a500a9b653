/*
 * Opens a new WebviewActivity at the current page's right-button URL, titled with its right-button
 * title.
 */
package com.baidu.waimai.rider.base.activity;

import android.view.View;

final class RightButtonClickListener implements View.OnClickListener {

    RightButtonClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        WebviewActivity.show(activity, activity.mRightUrl, activity.mRightTitle);
    }

    final WebviewActivity activity;
}

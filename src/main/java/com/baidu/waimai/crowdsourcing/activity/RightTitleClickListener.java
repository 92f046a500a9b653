package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * 右侧标题点击: opens the right link of the current page in a new WebviewActivity.
 */
final class RightTitleClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    RightTitleClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebviewActivity.start(activity, activity.rightUrl);
    }
}

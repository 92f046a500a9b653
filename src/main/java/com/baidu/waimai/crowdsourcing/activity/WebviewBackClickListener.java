package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * 标题栏返回按钮: goes back in the web history or closes the page.
 */
final class WebviewBackClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    WebviewBackClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goBackOrFinish();
    }
}

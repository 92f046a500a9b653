package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * 重新加载: locates again and plans the route anew.
 */
final class ReloadClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;

    ReloadClickListener(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.reload();
    }
}

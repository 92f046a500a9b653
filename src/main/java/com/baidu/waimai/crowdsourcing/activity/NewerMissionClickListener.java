package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * 点击重试处理<br>
 * 
 */
final class NewerMissionClickListener implements View.OnClickListener {
    final NewerMissionListActivity activity;

    NewerMissionClickListener(NewerMissionListActivity activity) {
        this.activity = activity;
    }

    /**
     * Retry handling is done by the activity's static loadConfig.
     */
    @Override
    public final void onClick(View v) {
        NewerMissionListActivity.loadConfig(activity);
    }
}

/*
 * Reloads the newer mission list when the list is pulled down.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 任务列表下拉处理器
 * 
 */
final class NewerMissionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewerMissionListActivity activity;

    NewerMissionRefreshListener(NewerMissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> path) {
        activity.loadNewerMissions();
    }

    /**
     * Left empty, so pulling up loads nothing; pull-down is the only way this list is reloaded.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> path) {
    }
}

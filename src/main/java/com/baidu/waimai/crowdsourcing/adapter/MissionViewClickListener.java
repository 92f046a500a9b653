/*
 * Handles taps on a mission's view link by passing the mission id to the static
 * NewerMissionListActivity.validateType, but only while the owning adapter holds an activity.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;

import com.baidu.waimai.crowdsourcing.activity.NewerMissionListActivity;
import com.baidu.waimai.crowdsourcing.model.MissionItemModel;

final class MissionViewClickListener implements View.OnClickListener {
    MissionViewClickListener(MissionListAdapter missionListAdapter, MissionItemModel missionItemModel) {
        this.owner = missionListAdapter;
        this.missionItem = missionItemModel;
    }

    @Override
    public final void onClick(View view) {
        if (owner.activity != null) {
            NewerMissionListActivity.validateType(missionItem.getMissionId());
        }
    }

    final MissionItemModel missionItem;
    final MissionListAdapter owner;
}

/*
 * Starts the step a mission row asks for when its execute button is tapped, choosing by mission
 * id. Id "1" opens identity checking for a result with request code 1. Ids "2" and "3" open two H5
 * pages through RiderUtils. Any other id does nothing.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.waimai.crowdsourcing.activity.CheckIdentityActivity;
import com.baidu.waimai.crowdsourcing.activity.NewerMissionListActivity;
import com.baidu.waimai.crowdsourcing.model.MissionItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class MissionExecuteClickListener implements View.OnClickListener {
    MissionExecuteClickListener(MissionListAdapter missionListAdapter, MissionItemModel missionItemModel) {
        this.owner = missionListAdapter;
        this.missionItem = missionItemModel;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when the owning adapter holds no activity.
        if (owner.activity != null) {
            String missionId;
            NewerMissionListActivity activity = owner.activity;
            missionId = missionItem.getMissionId();
            if ("1".equals(missionId)) {
                activity.startActivityForResult(new Intent(activity, CheckIdentityActivity.class), 1);
            } else if ("2".equals(missionId)) {
                RiderUtils.openH5Page(activity, "/zhongbaostudy?a=1");
            } else if ("3".equals(missionId)) {
                RiderUtils.openH5Page(activity, "/zhongbaoexam?a=1");
            }
        }
    }

    final MissionItemModel missionItem;
    final MissionListAdapter owner;
}

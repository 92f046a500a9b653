/*
 * Receives the mission list for NewerMissionListActivity. A successful response replaces
 * activity.missionListModel and is logged as JSON. The finish hook closes the loading dialog and
 * redraws the list through updateMissionList, whatever the outcome.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.MissionListModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 任务需求列表回调<br>
 * 
 */
final class MissionListCallBack extends RiderCallBack<MissionListModel> {
    final NewerMissionListActivity activity;

    MissionListCallBack(NewerMissionListActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        // updateMissionList runs after both success and failure, once the dialog is dismissed.
        NewerMissionListActivity.updateMissionList(activity);
    }

    @Override
    public final void onResultSuccess(final MissionListModel result) {
        activity.dismissLoadingDialog();
        // The new model replaces the old one outright; unlike the notice and overview lists,
        // nothing is merged.
        activity.missionListModel = result;
        // Logged under the activity's own tag through the common module, with the model serialized
        // by RiderUtils.toJson.
        ModuleManager.getCommonModule().log(activity.getLogTag(), "onResultSuccess()",
                "mMissionListModel: " + RiderUtils.toJson(activity.missionListModel));
    }
}

/*
 * Network callback for the help center list: it stores the returned model on the activity and
 * refreshes the list, and dismisses the loading dialog when the request finishes.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.HelpCenterModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 帮助中心列表回调<br>
 */
final class HelpCenterCallback extends RiderCallBack<HelpCenterModel> {
    final HelpCenterListActivity activity;

    HelpCenterCallback(HelpCenterListActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(final HelpCenterModel data) {
        // Stored first, so refreshList runs with the new model in place.
        activity.model = data;
        activity.refreshList();
    }
}

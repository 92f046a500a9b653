/*
 * Network callback for the notice list: each successful page is merged into the stored list, and
 * when the request finishes the loading dialog is dismissed and the list is redrawn.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.DistributeNoticeListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 指派单消息列表回调<br>
 */
final class DistributeNoticeListCallBack extends RiderCallBack<DistributeNoticeListModel> {
    final DistributeNoticeListActivity activity;

    /**
     * mActivity goes to the base callback; activity is the page whose fields are read and updated.
     */
    DistributeNoticeListCallBack(DistributeNoticeListActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        // Redraws from whatever noticeListModel holds at this point.
        activity.showNoticeList();
    }

    @Override
    public final void onResultSuccess(final DistributeNoticeListModel data) {
        // Each new page is merged into the stored notice list.
        activity.noticeListModel = (DistributeNoticeListModel) activity.paging.mergePage(activity.noticeListModel, data);
    }
}

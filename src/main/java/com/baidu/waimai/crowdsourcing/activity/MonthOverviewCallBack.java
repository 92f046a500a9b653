package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.model.MonthOverviewModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 月度概览接口回调处理<br>
 *
 */
final class MonthOverviewCallBack extends RiderCallBack {
    final MonthOverviewActivity activity;

    MonthOverviewCallBack(MonthOverviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Views refresh in onFinished, so they update after both success and failure.
     */
    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        MonthOverviewActivity.refreshViews(activity);
    }

    @Override
    public final void onResultSuccess(final Object data) {
        MonthOverviewModel result = (MonthOverviewModel) data;
        // mergePage combines the stored model with the new page, and its result replaces
        // overviewModel.
        activity.overviewModel = (MonthOverviewModel) activity.pageHelper.mergePage(activity.overviewModel, result);
    }
}

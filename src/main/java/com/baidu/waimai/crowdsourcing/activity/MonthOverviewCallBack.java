/*
 * Loads pages of the month overview into MonthOverviewActivity. Each successful page is merged by
 * pageHelper into activity.overviewModel. The finish hook closes the loading dialog and shows the
 * overview, whatever the result.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.model.MonthOverviewModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 月度概览接口回调处理<br>
 *
 */
final class MonthOverviewCallBack extends RiderCallBack<MonthOverviewModel> {
    final MonthOverviewActivity activity;

    MonthOverviewCallBack(MonthOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        MonthOverviewActivity.showOverview(activity);
    }

    @Override
    public final void onResultSuccess(final MonthOverviewModel result) {
        // mergePage takes the current model and the new page; its result is cast back to
        // MonthOverviewModel and stored.
        activity.overviewModel = (MonthOverviewModel) activity.pageHelper.mergePage(activity.overviewModel, result);
    }
}

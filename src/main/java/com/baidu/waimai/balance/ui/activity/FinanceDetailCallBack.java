/*
 * Loads the finance detail list for FinanceDetailActivity. Success hands the model to
 * showFinanceDetail, and failure shows contentLayout. The loading dialog is dismissed both in
 * onFinished and in the result methods, so it closes whichever of them runs.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.FinanceDetailListModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class FinanceDetailCallBack extends RiderCallBack<FinanceDetailListModel> {

    final FinanceDetailActivity activity;

    FinanceDetailCallBack(FinanceDetailActivity financeDetailActivity, Activity activity1) {
        super(activity1);
        activity = financeDetailActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        super.onResultFailure(retCode, retMsg);
        activity.dismissLoadingDialog();
        // On failure, contentLayout is still made visible after the base class's failure handling
        // runs.
        RiderUtils.showView(activity.contentLayout);
    }

    @Override
    public final void onResultSuccess(FinanceDetailListModel model) {
        activity.dismissLoadingDialog();
        // The model is stored, even when null, before showFinanceDetail is called.
        activity.detailModel = model;
        FinanceDetailActivity.showFinanceDetail(activity);
    }
}

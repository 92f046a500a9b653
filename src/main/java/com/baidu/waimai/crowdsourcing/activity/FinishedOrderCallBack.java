/*
 * Network callback for one page of finished orders. On success it merges the new page into the
 * activity's order list and sets the icon and text the list view shows. When the request finishes
 * it dismisses the activity's loading dialog and asks the activity to refresh its order info.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.FinishOrderListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class FinishedOrderCallBack extends RiderCallBack<FinishOrderListModel> {

    /**
     * This callback reads and updates this activity's fields. The base class gets the separate
     * Activity passed to the constructor.
     */
    final FinishedOrderActivity activity;

    FinishedOrderCallBack(FinishedOrderActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        FinishedOrderActivity.updateOrderInfo(activity);
    }

    @Override
    public final void onResultSuccess(FinishOrderListModel orderList) {
        // pageLoader combines the stored list with the new page, and the result replaces
        // orderListModel.
        activity.orderListModel = (FinishOrderListModel) activity.pageLoader.mergePage(activity.orderListModel, orderList);
        if (orderList.getFinishedCount() == 0 && orderList.getCanceledCount() == 0 || (null != orderList.getList() && 0 != orderList.getList().size())) {
            // This branch shows the plain empty icon with text meaning "no orders yet".
            activity.mLvOrderGroups.setLoadingIcon(R.drawable.com_empty);
            activity.mLvOrderGroups.setLoadingText("暂无订单");

        } else {
            // This branch shows the refresh-later icon with text asking the user to pull down to
            // refresh after a page error.
            activity.mLvOrderGroups.setLoadingIcon(R.drawable.com_empty_refresh_later);
            activity.mLvOrderGroups.setLoadingText("页面异常，请下拉刷新");
        }
    }
}

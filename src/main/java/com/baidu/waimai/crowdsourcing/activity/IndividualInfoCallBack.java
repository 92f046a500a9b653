package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

import org.apache.http.Header;

/**
 * Caches the individual info in UserInfoStore and refreshes the notice badge, income, balance and
 * work status views.
 */
final class IndividualInfoCallBack extends RiderCallBack {
    final OrderListActivity activity;

    IndividualInfoCallBack(OrderListActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    public final void onFailure(int statusCode, Header[] headers, String strResponse, Throwable throwable) {
        super.onFailure(statusCode, headers, strResponse, throwable);
        // On failure the notice badge is hidden and the balance item is cleared and reset.
        this.activity.mTvNoticeNew.setVisibility(View.INVISIBLE);
        this.activity.balanceItem.setDescription("");
        this.activity.balanceItem.reset();
    }

    public final void onFinished() {
        // Rebinds the self info and the left list once the request finishes.
        super.onFinished();
        this.activity.bindSelfInfo();
        this.activity.bindLeftListData();
    }

    public final void onResultSuccess(Object data) {
        IndividualInfoModel model = (IndividualInfoModel) data;
        UserInfoStore.getInstance().setIndividualInfo(model);
        HasNewMsgModel changedOrder = UserInfoStore.getInstance().getChangedOrder();
        // The badge shows only when a notice model exists and has unread items.
        if (changedOrder == null || changedOrder.getNoticeModel() == null) {
            this.activity.mTvNoticeNew.setVisibility(View.INVISIBLE);
        } else if (changedOrder.getNoticeModel().hasUnread()) {
            this.activity.mTvNoticeNew.setVisibility(View.VISIBLE);
        } else {
            this.activity.mTvNoticeNew.setVisibility(View.INVISIBLE);
        }
        this.activity.incomeItem.setDescription(model.getKpiDesc());
        this.activity.balanceItem.setDescription(model.getBalanceDesc());
        // workStatus becomes 1 when online and 0 otherwise. When online, 1 is passed as the mode
        // to onOrdersChanged with status 0.
        this.activity.workStatus = model.isOnline() ? 1 : 0;
        UserInfoStore.getInstance().setWorkStatus(model.isOnline());
        if (model.isOnline()) {
            this.activity.onOrdersChanged(this.activity.workStatus, 0);
        } else {
            this.activity.onAccountChanged();
        }
        this.activity.mIvSlipToggle.setImageDrawable(RiderUtils
                .getDrawableRes(OrderStatusHelper.getWorkStatus(this.activity.workStatus)));
        this.activity.riderInfoItem.showWorkStatus(this.activity.workStatus);
    }
}

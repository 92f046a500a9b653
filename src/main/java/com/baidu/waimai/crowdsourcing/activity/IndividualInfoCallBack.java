/*
 * Applies the rider's individual info response to OrderListActivity's side menu. On success, the
 * model is saved in UserInfoStore, the notice badge is set from the stored changed-order notice,
 * and the income and balance items are filled. The online flag then sets workStatus, which drives
 * onWorkStarted or onWorkStopped, the toggle image and the rider info item. On failure, the badge
 * is hidden and the balance item is cleared.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class IndividualInfoCallBack extends RiderCallBack<IndividualInfoModel> {
    final OrderListActivity activity;

    IndividualInfoCallBack(OrderListActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public final void onResultFailure(int errno, String errmsg) {
        super.onResultFailure(errno, errmsg);
        this.activity.mTvNoticeNew.setVisibility(View.INVISIBLE);
        // Failure blanks the balance text and its unread tip but leaves the income item as it was.
        this.activity.balanceItem.setContent("");
        this.activity.balanceItem.hideUnreadTip();
    }

    @Override
    public final void onFinished() {
        // Lets the next individual info request through, then refreshes the drawer once the
        // request finishes.
        super.onFinished();
        this.activity.individualRequesting = false;
        this.activity.refreshMenuInfo();
    }

    @Override
    public final void onResultSuccess(IndividualInfoModel model) {
        UserInfoStore.getInstance().setIndividualInfo(model);
        HasNewMsgModel changedOrder = UserInfoStore.getInstance().getChangedOrder();
        // The badge shows only when a changed-order notice exists and reports unread; a missing
        // record or a missing notice hides it.
        if (changedOrder == null || changedOrder.getNoticeModel() == null) {
            this.activity.mTvNoticeNew.setVisibility(View.INVISIBLE);
        } else if (changedOrder.getNoticeModel().hasUnread()) {
            this.activity.mTvNoticeNew.setVisibility(View.VISIBLE);
        } else {
            this.activity.mTvNoticeNew.setVisibility(View.INVISIBLE);
        }
        this.activity.incomeItem.setContent(model.getKpiDesc());
        this.activity.balanceItem.setContent(model.getBalanceDesc());
        // workStatus becomes 1 when online and 0 otherwise. When online, onWorkStarted gets 1 as
        // the old status and 0 as the new one.
        this.activity.workStatus = model.isOnline() ? 1 : 0;
        UserInfoStore.getInstance().setWorkStatus(model.isOnline());
        if (model.isOnline()) {
            this.activity.onWorkStarted(this.activity.workStatus, 0);
        } else {
            this.activity.onWorkStopped();
        }
        // The toggle image follows the status just derived, mapped through
        // OrderStatusHelper.getWorkStatus before the drawable lookup.
        this.activity.mIvSlipToggle.setImageDrawable(RiderUtils
                .getDrawableRes(OrderStatusHelper.getWorkStatus(this.activity.workStatus)));
        this.activity.riderInfoItem.setWorkStatus(this.activity.workStatus);
    }
}

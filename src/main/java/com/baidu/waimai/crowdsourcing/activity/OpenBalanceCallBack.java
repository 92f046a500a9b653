/*
 * Handles the balance-info reply started from the order list screen. On success the model is
 * tagged with type 1 and stored in the session; if isOpenBalance is set, BalanceHomeActivity opens
 * with the model as JSON and the drawer closes 200 ms later, otherwise a toast reports no balance.
 * The loading dialog is dismissed on success, failure and finish.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.waimai.balance.ui.activity.BalanceHomeActivity;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class OpenBalanceCallBack extends RiderCallBack<BalanceInfoModel> {
    final OrderListActivity activity;

    OpenBalanceCallBack(OrderListActivity orderListActivity, Activity host) {
        super(host);
        this.activity = orderListActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        // dismissLoadingDialog runs on finish and on failure, so the spinner clears either way.
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(int failureCode, String failureMessage) {
        super.onResultFailure(failureCode, failureMessage);
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(BalanceInfoModel balanceInfoModel) {
        BalanceInfoModel balanceInfoModel2 = balanceInfoModel;
        super.onResultSuccess(balanceInfoModel2);
        this.activity.dismissLoadingDialog();
        // The type is set before storing, so the session's copy carries type 1.
        balanceInfoModel2.setType(1);
        UserSession.getInstance().setBalanceInfo(balanceInfoModel2);
        if (balanceInfoModel2 != null && balanceInfoModel2.isOpenBalance()) {
            Intent intent = new Intent(this.activity, BalanceHomeActivity.class);
            intent.putExtra("from", "OrderListActivity");
            intent.putExtra("balance_model", RiderUtils.toJson(balanceInfoModel2));
            this.activity.startActivity(intent);
            // The close is posted on the activity's handler, so it runs only after this callback
            // has returned and the new activity has been started.
            this.activity.getHandler().postDelayed(new CloseDrawerAfterBalanceRunnable(this), 200L);
            return;
        }
        RiderUtils.showToast(RiderUtils.getStringRes(R.string.nobalance));
    }
}

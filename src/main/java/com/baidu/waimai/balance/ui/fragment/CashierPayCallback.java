/*
 * Receives the cashier's payment outcome for the recharge fragment and shows a toast in each case.
 */
package com.baidu.waimai.balance.ui.fragment;

import com.baidu.waimai.cashier.callback.PayCallback;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Payment result: a success reloads the deposit status, the other results only toast.
 */
final class CashierPayCallback implements PayCallback {
    final InsureFeeRechargeFragment fragment;

    CashierPayCallback(InsureFeeRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess() {
        RiderUtils.showToast("支付成功");
        // After a successful payment the activity reloads the deposit status so the screen shows
        // the new state.
        fragment.activity.requestInsureFee();
    }

    @Override
    public void onPayFailed(String msg) {
        // An empty failure message falls back to a generic failure text.
        RiderUtils.showToast(RiderUtils.isEmptyText(msg) ? "支付失败" : msg);
    }

    @Override
    public void onPayCancel() {
        RiderUtils.showToast("支付已取消");
    }
}

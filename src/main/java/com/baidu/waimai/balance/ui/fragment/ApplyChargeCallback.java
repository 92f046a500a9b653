/*
 * Callback for creating a charge order. On success it checks that the reply carries app params and
 * passes them, with the fragment's payChannels and payCallback, to the cashier manager's pay call
 * on the host activity.
 */
package com.baidu.waimai.balance.ui.fragment;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.ApplyChargeModel;
import com.baidu.waimai.cashier.manager.RiderCashierManager;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * Hands the charge order's app_params to the cashier with the fragment's pay channels.
 */
final class ApplyChargeCallback extends RiderCallBack<ApplyChargeModel> {
    final InsureFeeRechargeFragment fragment;
    final Activity host;

    ApplyChargeCallback(InsureFeeRechargeFragment fragment, Activity host) {
        super(host);
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onResultSuccess(ApplyChargeModel result) {
        super.onResultSuccess(result);
        // A null result or empty app params stop here with a toast saying the order could not be
        // created, and pay is not called.
        if (result == null || RiderUtils.isEmptyText(result.getAppParams())) {
            RiderUtils.showToast("充值订单创建失败，请重试");
            return;
        }
        // The payment outcome comes back later through fragment.payCallback.
        RiderCashierManager.getInstance().pay(host, result.getAppParams(), fragment.payChannels,
                fragment.payCallback);
    }
}

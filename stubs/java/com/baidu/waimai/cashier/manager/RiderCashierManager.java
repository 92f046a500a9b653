// Stand-in for the maker's cashier (payment) SDK (com.baidu.waimai.cashier, not served by any
// registry; a payment service is not rebuilt), written from its callers in this project: there is
// no payment channel, so every payment ends unpaid (onPayFailed) on the main looper.
package com.baidu.waimai.cashier.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.waimai.cashier.callback.PayCallback;

import java.util.List;

public final class RiderCashierManager {

    private static final RiderCashierManager INSTANCE = new RiderCashierManager();

    private RiderCashierManager() {
    }

    public static RiderCashierManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String appParams, List<SupportOnline> channels, final PayCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayFailed("支付服务不可用");
            }
        });
    }

    public enum SupportOnline {
        AliPay,
        WxPay
    }
}

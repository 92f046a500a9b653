// Stand-in for the maker's cashier (payment) SDK (com.baidu.waimai.cashier, not served by any
// registry; a payment service is not rebuilt), written from its callers in this project: told
// how a payment ended.
package com.baidu.waimai.cashier.callback;

public interface PayCallback {

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}

/*
 * Bridge from the fetch-code dialog to the order detail screen: the code the rider enters is
 * passed unchanged to finishOrderWithCode.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.helper.FetchCodeDialog;

final class OrderMessageCallback implements FetchCodeDialog.FetchCodeCallback {
    final OrderDetailActivity activity;

    OrderMessageCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onCodeEntered(String code) {
        this.activity.finishOrderWithCode(code);
    }
}

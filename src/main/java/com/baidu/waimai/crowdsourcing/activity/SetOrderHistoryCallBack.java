/*
 * Reply handler for the history entry written after dialing; it overrides nothing, so every result
 * gets the base RiderCallBack handling.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SetOrderHistoryCallBack extends RiderCallBack<Void> {
    final MakeCallConfirmListener listener;

    SetOrderHistoryCallBack(MakeCallConfirmListener makeCallConfirmListener) {
        this.listener = makeCallConfirmListener;
    }
}

/*
 * Network callback typed on Void that ignores both success and failure, so the caller gets no
 * feedback from the reply.
 */
package com.baidu.waimai.rider.base;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class EmptyCallBack extends RiderCallBack<Void> {

    final BaseActivity activity;

    EmptyCallBack(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultSuccess(Void responseObject) {
    }

    @Override
    public void onResultFailure(int errNo, String errMsg) {
    }
}

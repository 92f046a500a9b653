/*
 * Network callback for requests with no result body: both result hooks are empty, so neither
 * success nor failure triggers anything here.
 */
package com.baidu.waimai.rider.base;

import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SilentCallBack extends RiderCallBack<Void> {
    final BaseFragmentActivity activity;

    SilentCallBack(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void onResultFailure(int code, String errorMsg) {
    }

    @Override
    public final void onResultSuccess(Void resultModel) {
    }
}

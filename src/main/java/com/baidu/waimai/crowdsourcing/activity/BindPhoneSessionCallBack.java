/*
 * Finishes the phone-binding flow after the logout that BindPhoneCallBack starts. On completion it
 * posts event code 4 and finishes ModifyBindPhoneActivity, which is the same end state as the
 * isReady path. On error it shows the message, closes the dialog and leaves the page open.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.callback.LogoutCallback;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 绑定异常session回调处理<br>
 * 
 */
final class BindPhoneSessionCallBack extends LogoutCallback {
    final BindPhoneCallBack callBack;

    BindPhoneSessionCallBack(BindPhoneCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void onComplete() {
        callBack.activity.dismissLoadingDialog();
        EventHub.getInstance().postCode(4);
        // 结束页面
        callBack.activity.doFinish();
    }

    @Override
    public final void onError(String message) {
        RiderUtils.showToast(message);
        callBack.activity.dismissLoadingDialog();
    }
}

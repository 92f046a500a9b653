/*
 * Handles the reply to the order completion request. Success posts event code 32 and finishes the
 * order page. Error -50002 shows the server message in a dialog whose confirm button resubmits
 * through OrderDetailRetryClickListener with this request's coordinates. Other errors go to the
 * base handling.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 完成接口回调处理<br>
 * 
 */
final class OrderDetailCompleteCallBack extends RiderCallBack<Void> {
    final OrderDetailActivity activity;
    /**
     * Kept so that a confirmed retry resubmits with the same location.
     */
    final double latitude;
    final double longitude;

    OrderDetailCompleteCallBack(OrderDetailActivity activity, Activity mActivity, double latitude,
            double longitude) {
        super(mActivity);
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        // The special code skips super.onResultFailure, so the base error handling does not run
        // for it; the message is wrapped in a font tag so it shows as colored HTML text.
        if (-50002 == errorNo) {
            // 提示错误信息，确认后重新提交
            DialogUtil2.showCancelDialog(activity, "<font color='#ff2d4b'>" + errorMsg
                    + "</font>", "确认取货", new OrderDetailRetryClickListener(this));
        } else {
            super.onResultFailure(errorNo, errorMsg);
        }
    }

    @Override
    public final void onResultSuccess(final Void data) {
        activity.dismissLoadingDialog();
        EventHub.getInstance().postCode(32);
        // 结束当前页面
        activity.doFinish();
    }
}

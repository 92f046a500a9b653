/*
 * Network callback for a feedback submission: on success it shows a toast, clears the etContent
 * input and makes rlSucess visible, while onFinished only defers to the base class.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class FeedBackCallBack extends RiderCallBack<Void> {
    final FeedBackActivity activity;

    FeedBackCallBack(FeedBackActivity activity, Activity owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultSuccess(Void result) {
        // Unlike the other success handlers here, this one does not call the base onResultSuccess
        // first.
        RiderUtils.showToast("提交成功");
        this.activity.etContent.setText("");
        this.activity.rlSucess.setVisibility(View.VISIBLE);
    }
}

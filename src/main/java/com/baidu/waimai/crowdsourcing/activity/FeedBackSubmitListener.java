/*
 * Click handler that checks the feedback text and either shows a toast or submits the text through
 * FeedBackActivity.submitFeedBack.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 不能为空
        if (RiderUtils.isEmptyText(this.activity.etContent.getText().toString())
            || RiderUtils.isEmptyText(this.activity.etContent.getText().toString().trim())) {
            // This branch is taken for empty text and also for text made only of spaces, such as
            // three spaces, because the second test trims the text before it checks.
            RiderUtils.showToast("请输入要反馈的详细内容");
        } else {
            // 提交数据
            FeedBackActivity.submitFeedBack(this.activity);
        }
    }
}

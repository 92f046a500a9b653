/*
 * Click handler for two views on the order detail screen: the call view opens a confirm dialog for
 * dialing the dispatch center, and the feedback view opens FeedBackActivity with the current order
 * passed as JSON.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class CallFeedbackClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CallFeedbackClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_make_call) {
            OrderDetailActivity orderDetailActivity = this.activity;
            String phone = UserSession.getInstance().getDispatcherPhone();
            String orderId = this.activity.orderId;
            // Nothing is dialed here; MakeCallConfirmListener dials only after the rider confirms,
            // reading the phone number from the session again.
            DialogUtil2.showCallDialogWithListener(orderDetailActivity, "调度中心", phone, new MakeCallConfirmListener(this));
        } else if (v.getId() == R.id.tv_feedback) {
            // Without a loaded order there is nothing to serialize, so the rider is asked to
            // retry.
            if (this.activity.orderModel == null) {
                RiderUtils.showToast("数据异常，请重试");
                return;
            }
            Intent intent = new Intent(this.activity, FeedBackActivity.class);
            intent.putExtra("orderdetail", RiderUtils.toJson(this.activity.orderModel));
            this.activity.startActivity(intent);
        }
    }
}

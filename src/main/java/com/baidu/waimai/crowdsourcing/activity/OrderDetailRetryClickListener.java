/*
 * Confirm handler of the -50002 error dialog: it resubmits through confirmFetch, passing true and
 * the coordinates kept by OrderDetailCompleteCallBack.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

/**
 * 点击确认按钮后继续
 * 
 */
final class OrderDetailRetryClickListener implements DialogInterface.OnClickListener {
    final OrderDetailCompleteCallBack parent;

    OrderDetailRetryClickListener(OrderDetailCompleteCallBack parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 重试
        parent.activity.confirmFetch(true, parent.latitude, parent.longitude);
    }
}

/*
 * Dialog confirm handler used after locating fails: it submits the pickup through
 * OrderDetailActivity.confirmFetch with -1, -1 as the coordinates.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

/**
 * 点击确认按钮后继续
 * 
 */
final class InvoiceConfirmClickListener implements DialogInterface.OnClickListener {
    final OrderDetailInvoiceListener parent;

    InvoiceConfirmClickListener(OrderDetailInvoiceListener parent) {
        this.parent = parent;
    }

    /**
     * The first argument is false here, while the retry path in OrderDetailRetryClickListener
     * passes true.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 无定位坐标提交
        parent.activity.confirmFetch(false, -1, -1);
    }
}

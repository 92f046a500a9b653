/*
 * Dialog confirm handler used after locating succeeds: it submits the pickup through confirmFetch
 * with the coordinates captured when the dialog was built.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

/**
 * 点击确认按钮后继续
 * 
 */
final class InvoiceRouteClickListener implements DialogInterface.OnClickListener {
    final OrderDetailInvoiceListener parent;
    /**
     * Copied from onLocateSuccess, so a later fix does not change what this dialog submits.
     */
    final double latitude;
    final double longitude;

    InvoiceRouteClickListener(OrderDetailInvoiceListener parent, double latitude, double longitude) {
        this.parent = parent;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 带定位坐标提交
        parent.activity.confirmFetch(false, latitude, longitude);
    }
}

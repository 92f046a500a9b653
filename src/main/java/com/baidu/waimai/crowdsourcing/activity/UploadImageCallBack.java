/*
 * Handles the reply to a ticket image upload from the order detail screen. Transport failure and a
 * completed request are both logged through the ticket module and, if an uploader exists, reset
 * its dialog and buttons. A request completing with code 0 deletes the cached image_temp.jpg,
 * marks the order as not needing a ticket, updates the store and rebinds the screen; any other
 * code reports failure.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

import org.apache.http.Header;

final class UploadImageCallBack extends RiderCallBack<Void> {
    final OrderDetailActivity activity;

    UploadImageCallBack(OrderDetailActivity orderDetailActivity, Activity host) {
        super(host);
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        super.onFailure(statusCode, headers, responseString, error);
        ModuleManager.getTicketModule().log(this.activity.getLogTag(), "uploadImage()",
                new StringBuilder("failure,").append(error != null ? error.getMessage() : "空").toString());
        if (this.activity.ticketUploader != null) {
            this.activity.ticketUploader.hideDialog();
            this.activity.ticketUploader.resetButtons();
        }
        // The failure reaches the screen whether or not an uploader exists.
        this.activity.onTicketUploadFailed(error.getMessage());
    }

    @Override
    public final void onRequestComplete(int i, String message, Void result) {
        super.onRequestComplete(i, message, result);
        ModuleManager.getTicketModule().log(this.activity.getLogTag(), "uploadImage()", "success,errno:" + i + ",errmsg:" + message);
        if (this.activity.ticketUploader != null) {
            this.activity.ticketUploader.hideDialog();
            this.activity.ticketUploader.resetButtons();
        }
        // A completed request is not yet a success: only code 0 counts, so code 1 with message "x"
        // goes to onTicketUploadFailed("x").
        if (i == 0) {
            RiderUtils.showToast("小票上传成功");
            // the uploaded ticket photo is no longer needed
            StorageUtils.deleteFile(StorageUtils.getCacheDirPath(this.activity) + "image_temp.jpg");
            ModuleManager.getTicketModule().log(this.activity.getLogTag(), "uploadImage()", "delete," + StorageUtils.getCacheDirPath(this.activity) + "image_temp.jpg");
            // Without a loaded order or an order id, the toast and file deletion still happen, but
            // the order is not marked, stored or rebound.
            if (this.activity.orderModel != null && !RiderUtils.isEmptyText(this.activity.orderId)) {
                this.activity.orderModel.setNotNeedTicket();
                UserInfoStore.getInstance().updateOrderDetail(this.activity.orderId, this.activity.orderModel);
                this.activity.bindOrderDetail();
                return;
            }
            return;
        }
        // An empty server message falls back to handleTicketUploadFailure.
        if (!RiderUtils.isEmptyText(message)) {
            this.activity.onTicketUploadFailed(message);
        } else {
            this.activity.handleTicketUploadFailure();
        }
    }
}

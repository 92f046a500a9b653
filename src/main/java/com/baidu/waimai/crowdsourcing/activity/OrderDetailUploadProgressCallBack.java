/*
 * Reports a ticket's upload progress to activity.ticketUploader as a percentage string. Once the
 * static uploadCancelled flag on OrderDetailActivity is set, it instead cancels all requests on
 * the activity's net interface and shows a failure toast.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.lbs.comwmlib.net.callback.ProgressCallback;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 上传进度处理<br>
 * 
 */
final class OrderDetailUploadProgressCallBack extends ProgressCallback {
    final OrderDetailActivity activity;

    OrderDetailUploadProgressCallBack(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(long total, long size, boolean isLast) {
        // 如果用户取消则不再计算上传进度
        if (!OrderDetailActivity.uploadCancelled.get()) {
            // Progress is shown only when ticketUploader is set. The percent is total/size*100,
            // truncated: a total of 512 and a size of 2048 give 25. A size of 0 gives a non-finite
            // value, which the int cast turns into Integer.MAX_VALUE or 0.
            if (activity.ticketUploader != null) {
                // 上传百分比
                int per = (int) (total * 1.0 / size * 100);
                // The last callback always reports 100, whatever the computed percent.
                if (isLast) {
                    // 上传完成
                    activity.ticketUploader.updateProgress("100");
                } else {
                    // 上传进度
                    activity.ticketUploader.updateProgress(String.valueOf(per));
                }
            }
        } else {
            // 立即停止上传
            activity.getNetInterface().cancelAllRequests(true);
            // 提示
            RiderUtils.showToast("小票上传失败");
        }
    }
}

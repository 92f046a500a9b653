/*
 * Turns the success or failure of a log upload started from UploadWoodyActivity into a toast for
 * each outcome.
 */
package com.baidu.waimai.rider.base.activity;

import com.baidu.lbs.waimai.woodylibrary.net.UploadListener;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class UploadCallback implements UploadListener {

    UploadCallback(UploadWoodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        RiderUtils.showToast("上传成功");
    }

    @Override
    public final void onFailure() {
        RiderUtils.showToast("上传失败");
    }

    final UploadWoodyActivity activity;
}

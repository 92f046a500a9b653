/*
 * Handles the upload button on the log page. It sizes the selected day's data, writes that size
 * into a confirm prompt and shows the activity's confirm dialog, creating the dialog on first use.
 * The upload itself starts only when the user confirms, through the listener the dialog is wired
 * to.
 */
package com.baidu.waimai.rider.base.activity;

import android.view.View;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;

import java.util.ArrayList;
import java.util.List;

final class RightClickListener implements View.OnClickListener {

    RightClickListener(UploadWoodyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (activity.bookDay == null) {
            RiderUtils.showToast("暂无日志");
            return;
        }

        List<String> dayNames = new ArrayList<String>();
        dayNames.add(activity.bookDay.name);

        // The size from ModuleManager is divided by 1024 and labelled KB. For example, 512 gives
        // 0.5 and shows as <1KB, 2048 gives 2, and 3145728 gives 3072, which falls to the last
        // branch as 3 M.
        float dataSize = ModuleManager.getDataSize(dayNames) / 1024F;
        String content = null;
        if (dataSize < 1F) {
            content = String.format("文件大小%s，建议您在WIFI环境下上传\n确认上传吗？",
                    "<1KB");
        } else if (dataSize < 1024F) {
            content = String.format("文件大小%s，建议您在WIFI环境下上传\n确认上传吗？",
                    RiderUtils.formatDecimal(dataSize) + "KB");
        } else {
            content = String.format("文件大小%s，建议您在WIFI环境下上传\n确认上传吗？",
                    RiderUtils.formatDecimal(dataSize / 1024F) + "M");
        }

        if (activity.confirmDialog == null) {
            activity.confirmDialog = new com.baidu.lbs.uilib.dialog.ConfirmDialog(activity);
            activity.confirmDialog.setConfirmListener(activity.confirmListener);
        }
        activity.confirmDialog.getMessageView().setText(content);
        activity.confirmDialog.getConfirmView().setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.actionText));
        activity.confirmDialog.show();

    }

    final UploadWoodyActivity activity;
}

/*
 * Button handler that closes the current dialog, creates an AppUpdater for the given update model
 * and shows that updater's progress dialog.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.waimai.rider.base.model.UpdateModel;

/**
 * 下载应用对话框监听器
 */
final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final Context context;
    final UpdateModel model;

    UpdateDownloadListener(Context context, UpdateModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The new AppUpdater is stored in the static DialogUtil2.locationService field, replacing
        // any earlier one, before its progress dialog is shown.
        DialogUtil2.locationService = new AppUpdater(context, model);
        DialogUtil2.locationService.showProgressDialog();
    }
}

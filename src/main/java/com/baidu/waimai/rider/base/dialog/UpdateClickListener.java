/*
 * Dismisses the dialog when a dialog button is clicked, then builds an AppUpdater from the stored
 * context and UpdateModel and shows its progress dialog.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.waimai.rider.base.model.UpdateModel;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final UpdateModel model;

    UpdateClickListener(Context context2, UpdateModel updateModel) {
        this.context = context2;
        this.model = updateModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The updater is kept in the static DialogUtil2.locationService, so it outlives this
        // listener and replaces whatever was stored there before.
        DialogUtil2.locationService = new AppUpdater(this.context, this.model);
        DialogUtil2.locationService.showProgressDialog();
    }
}

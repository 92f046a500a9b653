/*
 * Cancel-button listener for the update dialog. It dismisses the dialog, sets the flag that stops
 * the download loop, passes the context to RiderUtils.finishContext and posts event code 1.
 */
package com.baidu.waimai.rider.base.dialog;

import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {

    final AppUpdater owner;

    UpdateCancelListener(AppUpdater owner) {
        this.owner = owner;
    }

    public final void onClick(View paramView) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        // The worker checks this flag between chunks, so the current chunk finishes before the
        // loop stops.
        owner.cancelled = true;
        RiderUtils.finishContext(owner.context);

        EventHub.getInstance().postCode(1);
    }
}

/*
 * Dialog button handler that passes its stored context to RiderUtils.openSettings on click;
 * showNetworkDialog uses it as its confirm action.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

final class OpenNetworkSettingsListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenNetworkSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RiderUtils.openSettings(this.context);
    }
}

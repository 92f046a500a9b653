/*
 * Dialog button handler that passes its stored context to RiderUtils.openWifiSettings on click;
 * showSettingsDialog uses it as its confirm action.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenLocationSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RiderUtils.openWifiSettings(this.context);
    }
}

/*
 * Handles a dialog button click by passing the stored context and url string to
 * RiderUtils.dialPhone, unless RiderUtils.isBlocked is set; the dialog and button index are
 * ignored.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    DownloadClickListener(Context context2, String str) {
        this.context = context2;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is read at click time, so a change made after construction still applies.
        if (!RiderUtils.isBlocked) {
            RiderUtils.dialPhone(this.context, this.url);
        }
    }
}

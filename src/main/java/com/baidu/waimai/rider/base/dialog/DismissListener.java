/*
 * Button handler that only dismisses its dialog; the settings and input dialogs use it for cancel.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

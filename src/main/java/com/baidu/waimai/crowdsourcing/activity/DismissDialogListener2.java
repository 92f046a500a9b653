/*
 * Dialog button listener that just dismisses the clicked dialog, whichever button was pressed, and
 * has no other effect.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final OrderListActivity activity;

    DismissDialogListener2(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

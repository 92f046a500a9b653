/*
 * Whichever dialog button it is attached to, a click only dismisses that dialog; nothing else in
 * the activity changes.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class DismissDialogListenerB implements DialogInterface.OnClickListener {
    final OrderListActivity activity;

    DismissDialogListenerB(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * Reloads the finished-order list on tap, for example from a retry view.
 */
final class FinishedOrderClickListener implements View.OnClickListener {

    final FinishedOrderActivity activity;

    FinishedOrderClickListener(FinishedOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The loader decides how the reload runs; this listener only triggers it.
        activity.loader.reload();
    }
}

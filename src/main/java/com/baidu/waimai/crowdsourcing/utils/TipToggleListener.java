package com.baidu.waimai.crowdsourcing.utils;

import android.view.View;

/**
 * Shows the code tip when it is hidden and hides it when it is shown.
 */
final class TipToggleListener implements View.OnClickListener {

    final ValideFetchCodeManager manager;

    final View tipView;

    TipToggleListener(ValideFetchCodeManager manager, View tipView) {
        this.manager = manager;
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View v) {
        tipView.setVisibility(tipView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

package com.baidu.waimai.crowdsourcing.utils;

import android.view.View;

/**
 * "未收到取货码" toggles the tip that tells where to find the code; tapping the tip hides it again.
 */
final class CannotFindCodeClickListener implements View.OnClickListener {

    final ValideFetchCodeManager manager;

    final View tipView;

    final TipToggleListener toggleListener;

    CannotFindCodeClickListener(ValideFetchCodeManager manager, View tipView, TipToggleListener toggleListener) {
        this.manager = manager;
        this.tipView = tipView;
        this.toggleListener = toggleListener;
    }

    @Override
    public final void onClick(View v) {
        tipView.setOnClickListener(toggleListener);
        toggleListener.onClick(tipView);
    }
}

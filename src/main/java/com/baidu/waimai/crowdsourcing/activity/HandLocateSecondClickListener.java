/*
 * Second debounced ButterKnife click handler that behaves exactly like HandLocateClickListener.
 * Each accepted tap goes with its view to HandLocateActivity.onClick.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HandLocateSecondClickListener extends DebouncingOnClickListener {

    final HandLocateActivity$$ViewBinder binder;

    final HandLocateActivity activity;

    HandLocateSecondClickListener(HandLocateActivity$$ViewBinder binder, HandLocateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}

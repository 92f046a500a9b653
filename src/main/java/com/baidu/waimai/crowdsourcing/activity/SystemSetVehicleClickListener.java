/*
 * Settings row click listener: butterknife's DebouncingOnClickListener calls doClick only for
 * clicks it accepts, and this one hands them to the activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced like SystemSetClickListener; each accepted click is passed unchanged to
 * SystemSetActivity.onClick.
 */
final class SystemSetVehicleClickListener extends DebouncingOnClickListener {
    final SystemSetActivity$$ViewBinder binder;
    final SystemSetActivity activity;

    SystemSetVehicleClickListener(SystemSetActivity$$ViewBinder binder, SystemSetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Every settings listener calls the same onClick, so the view passed here is the only
        // thing that tells the rows apart.
        this.activity.onClick(view);
    }
}

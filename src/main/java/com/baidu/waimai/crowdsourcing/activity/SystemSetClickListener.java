/*
 * Debounced ButterKnife click listener built by the activity's view binder; it forwards each
 * accepted click to SystemSetActivity.onClick along with the clicked view.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SystemSetClickListener extends DebouncingOnClickListener {
    final SystemSetActivity$$ViewBinder binder;
    final SystemSetActivity activity;

    SystemSetClickListener(SystemSetActivity$$ViewBinder binder, SystemSetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}

/*
 * Debounced ButterKnife click listener that forwards each accepted click on the bound views to
 * ValidateIdCardActivity.onClick along with the clicked view.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ValidateIdCardClickListener extends DebouncingOnClickListener {
    final ValidateIdCardActivity$$ViewBinder binder;
    final ValidateIdCardActivity activity;

    ValidateIdCardClickListener(ValidateIdCardActivity$$ViewBinder binder, ValidateIdCardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Because of the debouncing, a second click made before the next frame is dropped before
     * doClick runs.
     */
    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}

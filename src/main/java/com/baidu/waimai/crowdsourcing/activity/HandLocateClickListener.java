/*
 * Debounced ButterKnife click handler. Each tap that passes the debounce is forwarded, with the
 * tapped view, to HandLocateActivity.onClick. The binder reference is kept but not read here.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HandLocateClickListener extends DebouncingOnClickListener {

    final HandLocateActivity$$ViewBinder binder;

    final HandLocateActivity activity;

    HandLocateClickListener(HandLocateActivity$$ViewBinder binder, HandLocateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}

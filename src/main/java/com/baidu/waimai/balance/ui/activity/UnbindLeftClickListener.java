/*
 * Click listener that forwards the title-bar back click to doFinish() on the unbinding validation
 * activity, whichever view was clicked.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

/**
 * 标题栏返回
 */
final class UnbindLeftClickListener implements View.OnClickListener {
    final UnbindingValidateActivity activity;

    UnbindLeftClickListener(UnbindingValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.doFinish();
    }
}

/*
 * Puts the text typed in the input dialog into the activity's host field.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;

/**
 * 输入Host后显示在host一栏
 */
final class HostInputCallback implements DialogUtil2.InputCallback {
    final DynamicHostActivity activity;

    HostInputCallback(DynamicHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String text) {
        // The text is shown as typed, with no checks.
        activity.mTvHost.setText(text);
    }
}

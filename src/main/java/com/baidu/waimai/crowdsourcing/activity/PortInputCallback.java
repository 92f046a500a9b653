/*
 * Puts the text typed in the input dialog into the activity's port field.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;

/**
 * 输入Port后显示在port一栏
 */
final class PortInputCallback implements DialogUtil2.InputCallback {
    final DynamicHostActivity activity;

    PortInputCallback(DynamicHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String text) {
        // The text is shown as typed, with no check that it is a number.
        activity.mTvPort.setText(text);
    }
}

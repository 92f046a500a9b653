/*
 * Text watcher that keeps the mTvDescCount label showing the current character count of the
 * watched text out of 300, updating on every change.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty text shows 0 directly; otherwise the label is the length followed by "/300", so 12
        // characters give "12/300". This class only shows the 300 and does not limit the input.
        if (RiderUtils.isEmptyText(charSequence.toString())) {
            this.activity.mTvDescCount.setText("0/300");
        } else {
            this.activity.mTvDescCount.setText(charSequence.toString().length() + "/300");
        }
    }
}

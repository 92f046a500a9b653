package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.widget.SimpleTextWatcher;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class FeedBackTextWatcher extends SimpleTextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The counter reads length/300, e.g. 12 chars give "12/300"; empty text shows "0/300".
        // Nothing here limits the input.
        if (RiderUtils.isEmptyText(charSequence.toString())) {
            this.activity.mTvDescCount.setText("0/300");
        } else {
            this.activity.mTvDescCount.setText(charSequence.toString().length() + "/300");
        }
    }
}

/*
 * Click listener that only forwards the click to submit() on the bind-phone activity, ignoring
 * which view was clicked.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

/**
 * 提交绑定手机号
 */
final class SkipClickListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    SkipClickListener(BindPhoneActivity bindPhoneActivity) {
        activity = bindPhoneActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.submit();
    }
}

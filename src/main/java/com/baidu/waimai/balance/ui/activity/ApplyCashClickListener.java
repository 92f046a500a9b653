package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class ApplyCashClickListener implements View.OnClickListener {

    final ApplyCashActivity activity;

    ApplyCashClickListener(ApplyCashActivity applyCashActivity) {
        activity = applyCashActivity;
    }

    @Override
    public final void onClick(View v) {
        // The cash request is sent only after every field passes checkAmount.
        if (ApplyCashActivity.checkAmount(activity)) {
            ApplyCashActivity.showPasswordDialog(activity);
        }
    }
}

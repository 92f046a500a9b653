package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class ApplyCashRetryListener implements DialogInterface.OnClickListener {
    final ApplyCashCallBack host;

    ApplyCashRetryListener(ApplyCashCallBack host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The retry reopens the password dialog of the cash activity.
        ApplyCashActivity.showPasswordDialog(host.activity);
    }
}

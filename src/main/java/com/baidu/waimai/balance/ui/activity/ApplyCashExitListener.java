package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

final class ApplyCashExitListener implements DialogInterface.OnClickListener {
    final ApplyCashCallBack host;

    ApplyCashExitListener(ApplyCashCallBack host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Skipped when selfRef is null. Otherwise it posts event code 23 and finishes, like the other
        // exit dialogs.
        if (host.activity.selfRef != null) {
            ApplyCashActivity activity = host.activity.selfRef;
            EventHub.getInstance().postCode(23);
            activity.doFinish();
        }
    }
}

/*
 * Dialog button handler for the security settings validation that posts event code 23 and finishes
 * the settings screen.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

/**
 * 点击返回
 */
final class ExitClickListener implements DialogInterface.OnClickListener {
    final SecuritySettingsValidateCallBack host;

    ExitClickListener(SecuritySettingsValidateCallBack host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Does nothing when the activity field is null.
        if (host.activity.activity != null) {
            EventHub.getInstance().postCode(23);
            host.activity.doFinish();
        }
    }
}

/*
 * Opens ValidateIdCardActivity from the security settings screen. It passes the activity's log tag
 * as the "from" extra and launches through intentTo.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.view.View;

final class SecuritySettingsIdCardClickListener implements View.OnClickListener {

    final SecuritySettingsActivity activity;

    SecuritySettingsIdCardClickListener(SecuritySettingsActivity securitySettingsActivity) {
        activity = securitySettingsActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.activity, ValidateIdCardActivity.class);
        intent.putExtra("from", activity.getLogTag());
        activity.intentTo(intent);
    }
}

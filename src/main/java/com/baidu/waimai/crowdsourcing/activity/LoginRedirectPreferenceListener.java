/*
 * Sends NewerMissionListActivity to the login page the first time the preferences it is registered
 * on change, whatever the key.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 登录跳转首选项改变监听<br>
 * 
 */
final class LoginRedirectPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final NewerMissionListActivity activity;

    LoginRedirectPreferenceListener(NewerMissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Unregistering first makes the redirect fire once; without it, further changes while the
        // activity finishes would start LoginActivity again.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        RiderUtils.finishContext(activity);
    }
}

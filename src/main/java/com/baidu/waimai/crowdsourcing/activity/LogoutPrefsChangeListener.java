/*
 * Logs the rider out when a watched shared preference changes. The listener first unregisters
 * itself so that it runs once. It then ends the user session, clears the pass cache and EventHub's
 * sticky events, opens LoginActivity and finishes the order list activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.SharedPreferences;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class LogoutPrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final OrderListActivity activity;

    LogoutPrefsChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String value) {
        // The changed key is never inspected, so a change to any preference triggers the logout.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        UserInfoStore.getInstance();
        UserSession.getInstance().logout();
        PassManager.getInstance().clearCache();
        EventHub.getInstance().clearSticky();
        this.activity.openActivity(LoginActivity.class);
        RiderUtils.finishContext(this.activity);
    }
}

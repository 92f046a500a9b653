/*
 * Drawer listener for the order list screen that only reacts to the drawer opening, by refreshing
 * the menu info; slide, close and state changes are ignored.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class OrderListDrawerListener implements DrawerLayout.DrawerListener {
    final OrderListActivity activity;

    OrderListDrawerListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Runs on every open, so the menu info is refreshed each time the drawer is shown.
        this.activity.refreshMenuInfo();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}

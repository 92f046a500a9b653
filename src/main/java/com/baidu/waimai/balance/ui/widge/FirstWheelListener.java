/*
 * Scroll listener that WheelPopup's constructor attaches to its first wheel; it keeps the popup,
 * and both scroll callbacks have empty bodies.
 */
package com.baidu.waimai.balance.ui.widge;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

final class FirstWheelListener implements OnWheelScrollListener {
    final WheelPopup popup;

    FirstWheelListener(WheelPopup wheelPopup) {
        this.popup = wheelPopup;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelview) {
    }
}

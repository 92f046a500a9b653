package com.baidu.waimai.balance.ui.widge;

import kankan.wheel.widget.WheelView;

/**
 * Both callbacks are empty; WheelPopup reads selections on demand through its getters.
 */
final class SecondWheelListener implements kankan.wheel.widget.b {

    final WheelPopup popup;

    SecondWheelListener(WheelPopup wheelPopup) {
        this.popup = wheelPopup;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(WheelView wheelview) {
    }
}

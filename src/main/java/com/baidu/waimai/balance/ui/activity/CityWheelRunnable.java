/*
 * Reattaches regionConfirmListener to the region wheel; CityListCallBack posts it after a delay,
 * and ProvinceWheelListener cancels it.
 */
package com.baidu.waimai.balance.ui.activity;

final class CityWheelRunnable implements Runnable {
    final BindBankCardActivity activity;


    CityWheelRunnable(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void run() {
        activity.regionWheel.setConfirmListener(activity.regionConfirmListener);
    }
}

/*
 * Posted by the rider info item after a status change to close the activity's pending dialog.
 */
package com.baidu.waimai.crowdsourcing.widge.menu;

final class ItemRefreshRunnable implements Runnable {
    final SideAtMeRiderInfoItem item;

    ItemRefreshRunnable(SideAtMeRiderInfoItem item) {
        this.item = item;
    }

    public final void run() {
        item.activity.dismissPendingDialog();
    }
}

/*
 * Callback passed to changeWorkStatus; when run, it applies the status the listener stored as
 * pending on the rider info item.
 */
package com.baidu.waimai.crowdsourcing.widge.menu;

final class StatusChangedRunnable implements Runnable {
    final RiderStatusClickListener listener;

    StatusChangedRunnable(RiderStatusClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        listener.riderItem.updateWorkStatus(listener.riderItem.pendingStatus);
    }
}

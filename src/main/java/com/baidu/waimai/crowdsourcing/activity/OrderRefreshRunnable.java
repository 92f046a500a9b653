/*
 * Periodic task for the order detail screen that updates the remaining time and then re-posts the
 * activity's refreshTask 60 seconds later.
 */
package com.baidu.waimai.crowdsourcing.activity;

final class OrderRefreshRunnable implements Runnable {
    final OrderDetailActivity activity;

    OrderRefreshRunnable(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshLeftTime();
        // reschedule itself to run again in one minute
        this.activity.getHandler().removeCallbacks(this.activity.refreshTask);
        this.activity.getHandler().postDelayed(this.activity.refreshTask, 60000L);
    }
}

/*
 * Recomputes the remaining times in the accepted-order model and redraws the list, then posts
 * itself again 60000 ms later. It does this even while the model is null, so the countdown
 * continues until onDestroy removes it.
 */
package com.baidu.waimai.crowdsourcing.fragment;

final class FetchOrderRefreshTask
        implements Runnable {
    final FetchOrderListFragment fragment;

    FetchOrderRefreshTask(FetchOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.orderListModel != null
                && fragment.orderListModel.getFetchOrderList() != null) {

            fragment.orderListModel.updateLeftTime();

            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
        fragment.handler.removeCallbacks(fragment.refreshTask);
        fragment.handler.postDelayed(fragment.refreshTask, 60000);
    }
}

/*
 * Shows the home header again as soon as the user starts pulling down from the top of the list.
 */
package com.baidu.waimai.balance.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final BalanceHomeActivity activity;

    PullEventListener(BalanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        // Only the pull-to-refresh state from the start edge counts; other states and pulls from
        // the end leave the header as it is.
        if ((state == PullToRefreshBase.State.PULL_TO_REFRESH) && (mode == PullToRefreshBase.Mode.PULL_FROM_START))
            BalanceHomeActivity.toggleHeader(this.activity, true);
    }
}

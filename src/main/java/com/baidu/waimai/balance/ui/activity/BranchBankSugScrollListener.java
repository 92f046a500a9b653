/*
 * Hides the soft keyboard from the search field's window when the suggestion list starts being
 * dragged; onScroll does nothing.
 */
package com.baidu.waimai.balance.ui.activity;

import android.widget.AbsListView;

final class BranchBankSugScrollListener implements AbsListView.OnScrollListener {

    final BranchBankNameSugActivity activity;

    BranchBankSugScrollListener(final BranchBankNameSugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, a drag by the user's finger; the idle
        // and fling states leave the keyboard alone.
        if (i == 1) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
    }
}

/*
 * Runnable that focuses the branch-bank search field and asks the activity's input method manager
 * to show the soft keyboard for it.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.inputmethod.InputMethodManager;

/**
 * 延时弹出键盘，便于直接输入支行名称
 */
final class SearchDelayTask implements Runnable {

    final BranchBankNameSugActivity activity;

    SearchDelayTask(final BranchBankNameSugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Focus comes first because showSoftInput acts on the view that has focus.
        activity.searchEdit.requestFocus();
        activity.inputMethodManager.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}

/*
 * Last step in raising the keyboard for the fetch-code field. It asks the dialog's
 * InputMethodManager to show the keyboard with SHOW_FORCED on the UI thread.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardPostRunnable implements Runnable {

    final ShowKeyboardRunnable runner;

    ShowKeyboardPostRunnable(ShowKeyboardRunnable runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        runner.dialogHelper.inputMethodManager.showSoftInput(runner.view, InputMethodManager.SHOW_FORCED);
    }
}

/*
 * Registered as the dialog's show listener. On show it posts itself to the code field's queue;
 * when it runs, it focuses the field and forces the soft keyboard through the manager's
 * InputMethodManager.
 */
package com.baidu.waimai.crowdsourcing.utils;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * On show, raises the keyboard for the code field once the dialog window is attached.
 */
final class DialogShowListener implements DialogInterface.OnShowListener, Runnable {

    final ValideFetchCodeManager manager;

    final EditText editText;

    DialogShowListener(ValideFetchCodeManager manager, EditText editText) {
        this.manager = manager;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Posting defers the request until after the current show pass, when the field can take
        // focus in its window.
        editText.post(this);
    }

    @Override
    public final void run() {
        // Focus comes first because the keyboard is shown for the focused view.
        editText.requestFocus();
        manager.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}

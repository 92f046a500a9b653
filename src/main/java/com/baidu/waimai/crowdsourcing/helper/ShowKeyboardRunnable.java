/*
 * Posted after the dialog shows. It hands ShowKeyboardPostRunnable to the activity's
 * runOnUiThread, which runs it at once when already on the UI thread.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.View;

final class ShowKeyboardRunnable implements Runnable {

    final FetchCodeDialog dialogHelper;

    final View view;

    ShowKeyboardRunnable(FetchCodeDialog dialogHelper, View view) {
        this.dialogHelper = dialogHelper;
        this.view = view;
    }

    @Override
    public final void run() {
        dialogHelper.activity.runOnUiThread(new ShowKeyboardPostRunnable(this));
    }
}

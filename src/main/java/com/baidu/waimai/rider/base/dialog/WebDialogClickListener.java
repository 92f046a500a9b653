/*
 * Handles the close control of a web dialog. It tears down the WebView, stops the dialog's
 * countdown and dismisses the dialog, then reports the click to the caller's DialogInterface
 * listener. The dialog and its countdown are both found by key in DialogUtil2's static maps.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

final class WebDialogClickListener implements View.OnClickListener {
    final String key;
    final android.content.DialogInterface.OnClickListener listener;
    final WebView webView;

    WebDialogClickListener(android.content.DialogInterface.OnClickListener onClickListener, WebView webView2, String str) {
        this.listener = onClickListener;
        this.webView = webView2;
        this.key = str;
    }

    @Override
    public final void onClick(View v) {
        // With no listener the click does nothing at all, not even dismissal.
        if (this.listener != null) {
            try {
                // Teardown errors are only printed, so the countdown and the dialog are still
                // handled afterwards.
                if (this.webView != null) {
                    this.webView.stopLoading();
                    this.webView.removeAllViews();
                    this.webView.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removing the pending tick from mainHandler keeps the countdown from posting again
            // after the dialog is gone.
            DialogUtil2.mainHandler.removeCallbacks(DialogUtil2.countdowns.get(this.key).tick);
            DialogUtil2.dialogs.get(this.key).dismiss();
            // The listener receives button index 1 and the dialog just dismissed from the map.
            this.listener.onClick((DialogInterface) DialogUtil2.dialogs.get(this.key), 1);
        }
    }
}

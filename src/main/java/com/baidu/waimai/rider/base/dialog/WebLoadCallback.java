/*
 * Runs when the cookie step for a web dialog completes. It reads the url, WebView and key back
 * from the WebDialogShowListener that created it.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.callback.Callback2;

final class WebLoadCallback implements Callback2 {
    final DialogInterface dialog;
    final WebDialogShowListener parent;

    WebLoadCallback(WebDialogShowListener webDialogShowListener, DialogInterface dialogInterface) {
        this.parent = webDialogShowListener;
        this.dialog = dialogInterface;
    }

    @Override
    public final void onComplete() {
        // An empty url leaves nothing to show, so the dialog is dismissed and no countdown starts.
        if (RiderUtils.isEmptyText(this.parent.url)) {
            this.dialog.dismiss();
            return;
        }
        this.parent.webView.loadUrl(this.parent.url);
        // The countdown entry for this key is reset to DialogUtil2.defaultCountdown before
        // updateCountdown runs on that same entry.
        DialogUtil2.countdowns.get(this.parent.key).remainingSeconds = DialogUtil2.defaultCountdown;
        DialogUtil2.updateCountdown(DialogUtil2.countdowns.get(this.parent.key));
    }
}

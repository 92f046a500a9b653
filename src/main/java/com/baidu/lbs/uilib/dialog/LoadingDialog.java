/*
 * Wraps a Dialog with the loading layout that neither the back key nor a touch outside can cancel,
 * so it closes only through dismiss(). The message view is exposed so the caller can set its text
 * before or after show().
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;

/**
 * A spinner with a message, that the back key and outside touches do not close.
 */
public class LoadingDialog {
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.UilibDialog);
        dialog.setContentView(R.layout.uilib_dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        messageView = (TextView) dialog.findViewById(R.id.uilib_dialog_message);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Dismisses only while showing, so repeated calls do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

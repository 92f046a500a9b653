/*
 * Builds a one-button message dialog from a fixed layout and keeps the title, content area,
 * message, cancel and confirm views for callers and subclasses to fill in. The constructor creates
 * the Dialog and wires the confirm button, so getDialog() and the view getters work before show().
 * A confirm click goes to the listener from setConfirmListener when there is one, and otherwise
 * dismisses the dialog. dismiss() and close() act only while the dialog is showing.
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;

/**
 * Message dialog with one confirm button. The Dialog is built in the constructor, so callers can
 * set it up through getDialog() before show(). Without a confirm listener the button closes the
 * dialog; with one, the listener decides.
 */
public class CustomDialog {
    protected Context context;
    protected Dialog dialog;
    protected TextView titleView;
    protected ViewGroup contentLayout;
    protected TextView messageView;
    /**
     * Looked up here but not made visible here; ConfirmDialog turns it on together with the button
     * divider.
     */
    protected TextView cancelView;
    protected TextView confirmView;
    /**
     * Read when the click happens, not when the button is wired, so it can be set or replaced any
     * time before the click; null means the button just dismisses.
     */
    private DialogInterface.OnClickListener confirmListener;

    public CustomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.UilibDialog);
        dialog.setContentView(R.layout.uilib_dialog_custom);
        titleView = (TextView) dialog.findViewById(R.id.uilib_dialog_title);
        contentLayout = (ViewGroup) dialog.findViewById(R.id.uilib_dialog_content);
        messageView = (TextView) dialog.findViewById(R.id.uilib_dialog_message);
        cancelView = (TextView) dialog.findViewById(R.id.uilib_dialog_cancel);
        confirmView = (TextView) dialog.findViewById(R.id.uilib_dialog_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open unless the listener closes it.
                if (confirmListener != null) {
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * An empty title hides the title row.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check means a second call does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }
}

package com.baidu.lbs.uilib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;

/**
 * Message dialog with a cancel and a confirm button. Without a cancel listener the cancel button
 * closes the dialog; with one, the listener decides.
 */
public class ConfirmDialog extends CustomDialog {
    private DialogInterface.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
        cancelView.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.uilib_dialog_button_divider).setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        cancelListener = listener;
    }
}

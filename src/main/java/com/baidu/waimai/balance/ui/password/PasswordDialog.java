/*
 * Wraps a lazily built Android Dialog that asks for a six-digit password. The first show()
 * inflates the layout, finds the views and wires the close and confirm listeners; later calls
 * reuse them. ConfirmClickListener reads passwordEditText and callback directly, which is why
 * those fields are package-private. setOnPasswordListener must be called before confirm is
 * pressed, or the entered password goes nowhere.
 */
package com.baidu.waimai.balance.ui.password;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.widge.PasswordEditText;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public final class PasswordDialog {

    /**
     * Created once per instance, so every show() attaches the same listener object.
     */
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    private TextView confirmButton;
    private Context context;
    Dialog dialog;
    OnPasswordListener callback;
    PasswordEditText passwordEditText;
    private TextView messageText;
    private String message;


    public PasswordDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        if (dialog == null) {
            View contentView = RiderUtils.inflateLayout(BalanceResIds.LayoutIds.passwordDialog);
            ImageView closeImageView = (ImageView) contentView.findViewById(BalanceResIds.ViewIds.close);
            confirmButton = (TextView) contentView.findViewById(BalanceResIds.ViewIds.confirm);

            messageText = (TextView) contentView.findViewById(BalanceResIds.ViewIds.title);
            passwordEditText = (PasswordEditText) contentView.findViewById(BalanceResIds.ViewIds.passwordEdit);

            dialog = new Dialog(context,
                    BalanceResIds.StyleIds.dialog);
            dialog.setContentView(contentView, new RelativeLayout.LayoutParams(
                    -2, -2));
            // Touches outside the dialog do not close it; only the close image or a valid confirm
            // does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setSoftInputMode(4);
            closeImageView.setOnClickListener(new PasswordCancelListener(this));
            confirmButton.setOnClickListener(confirmListener);
        }
        // Skipped when the dialog is already visible, so a repeated show() does not wipe what the
        // user has typed.
        if ((dialog != null) && (!dialog.isShowing())) {
            // An empty message keeps whatever title text the layout or a previous show() left.
            if (!RiderUtils.isEmptyText(message))
                messageText.setText(message);
            passwordEditText.setText("");
            passwordEditText.requestFocus();
            dialog.show();
        }
    }

    public final void setOnPasswordListener(OnPasswordListener listener) {
        this.callback = listener;
    }

    public final void dismiss() {
        // Does nothing before the first show() or when the dialog is already hidden.
        if ((this.dialog != null) && (this.dialog.isShowing()))
            this.dialog.dismiss();
    }

    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }
}

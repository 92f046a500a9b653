/*
 * Builds and shows the dialog where the rider types the customer's fetch code, and holds the state
 * its listeners share: the activity, the InputMethodManager and the callback. show() wires the
 * close, confirm and show listeners to the code field. On show the keyboard is raised; confirm
 * passes the trimmed code to the callback; close hides the keyboard and dismisses through hide().
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 取货码输入对话框帮助类
 */
public final class FetchCodeDialog {
    OrderDetailActivity activity;
    private Dialog dialog;
    /**
     * Set this through setCallback before the user confirms; while it is null, confirm does
     * nothing.
     */
    FetchCodeCallback callback;

    InputMethodManager inputMethodManager;

    public FetchCodeDialog(OrderDetailActivity activity) {
        this.activity = activity;
        inputMethodManager = (InputMethodManager) activity.getSystemService(OrderDetailActivity.INPUT_METHOD_SERVICE);
    }

    public void show() {
        // Each call creates a new Dialog and overwrites this field, so hide() can dismiss only the
        // most recently shown one.
        dialog = new Dialog(activity, R.style.dialog);
        View root = RiderUtils.inflateLayout(R.layout.layout_validate_fetch_code_dialog);

        EditText editText = (EditText) root.findViewById(R.id.et_fetch_code);
        TextView confirmButton = (TextView) root.findViewById(R.id.tv_validate);
        TextView titleView = (TextView) root.findViewById(R.id.tv_title);
        ImageView closeButton = (ImageView) root.findViewById(R.id.iv_close);

        titleView.setText(Html.fromHtml("请输入顾客出示的<font color='#ff2d4b'>取货码</font>，确认送达前请检查商品，核对备注与发票。"));
        closeButton.setOnClickListener(new DialogCloseClickListener(this, editText));
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this, editText));
        dialog.setOnShowListener(new DialogShowListener(this, editText));

        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(root, rootLayoutParams);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Back and taps outside both cancel the dialog, and neither path calls hide().
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * A null view skips hiding the keyboard. The dismiss is guarded, so calling this before show()
     * or twice does nothing.
     */
    public void hide(View view) {
        if (null != view) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCallback(FetchCodeCallback callback) {
        this.callback = callback;
    }

    public interface FetchCodeCallback {
        void onCodeEntered(String fetchCode);
    }
}

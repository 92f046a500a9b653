/*
 * Collects title, content, optional custom views, button labels and listeners through chained
 * setters. create() then inflates wmpass_dialog_alert into a Dialog styled with WmpassDailog and
 * applies them. Nothing is shown by create() itself, and each call builds a new Dialog while
 * overwriting the stored button references. A button without a label is hidden and the other one
 * takes the wmpass_dialog_bottom_btn background. A labelled button runs its listener, if any, and
 * then always dismisses.
 */
package com.baidu.waimai.pass.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.waimai.pass.ui.R;

public class CustomDialogBuilder {

    private Context mContext;

    /** 对话框的标题 */
    private CharSequence mTitle = "";

    /** 对话框的主体内容 */
    private CharSequence mContent;

    /**
     * Optional view that create() adds to ll_main while hiding the scrollView.
     */
    private View mView;

    /**
     * Optional view that replaces whatever ll_content holds.
     */
    private View mContentView;

    /** 确认按钮上的文字 */
    private CharSequence mPositiveButtonText;

    /** 取消按钮上的文字 */
    private CharSequence mNegativeButtonText;

    /** 对话框中的取消、确认按钮引用 */
    private Button mBtnCancel;

    private Button mBtnOk;

    public CustomDialogBuilder(Context context) {
        // The context is used in create() to build the dialog and to resolve dimensions and
        // drawables.
        mContext = context;
    }

    /**
     * 创建对话框
     *
     * @return Dialog
     */
    public Dialog create() {
        final Dialog dialog = new Dialog(mContext, R.style.WmpassDailog);
        dialog.setContentView(R.layout.wmpass_dialog_alert);
        // Sizes the window to wrap its content in both directions.
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);

        mBtnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        mBtnOk = (Button) dialog.findViewById(R.id.btn_ok);

        // Content is parsed as HTML, so markup in the text is rendered rather than shown
        // literally.
        tvContent.setText(Html.fromHtml(String.valueOf(mContent)));
        // An empty or null title hides the title view and instead gives the content fixed margins:
        // wmpass_25dp on the sides and wmpass_30dp at top and bottom.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.wmpass_30dp);
            int side_margin = mContext.getResources().getDimensionPixelSize(R.dimen.wmpass_25dp);
            layoutParams.setMargins(side_margin, margin, side_margin, margin);

            tvContent.setLayoutParams(layoutParams);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }

        // When a custom view is set, it is added to ll_main and the view with id scrollView is
        // hidden.
        if (mView != null) {
            LinearLayout ll_main = (LinearLayout) dialog.findViewById(R.id.ll_main);
            ll_main.setVisibility(View.VISIBLE);
            ll_main.addView(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ScrollView sv = (ScrollView) dialog.findViewById(R.id.scrollView);
            sv.setVisibility(View.GONE);
        }

        if (mContentView != null) {
            LinearLayout ll_content = (LinearLayout) dialog.findViewById(R.id.ll_content);
            ll_content.setVisibility(View.VISIBLE);
            // Existing children are cleared so only mContentView fills ll_content.
            ll_content.removeAllViews();
            ll_content.addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // set the Negative button
        if (mNegativeButtonText != null) {
            mBtnCancel.setText(mNegativeButtonText);
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNegativeButtonListener != null) {
                        mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // Dismissal follows the listener, so a listener cannot keep the dialog open.
                    dialog.dismiss();
                }
            });
        } else {
            mBtnCancel.setVisibility(View.GONE);
            // With only the positive button left, it takes the single-button background.
            mBtnOk.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.wmpass_dialog_bottom_btn));
        }

        // set the positive button
        if (mPositiveButtonText != null) {
            mBtnOk.setText(mPositiveButtonText);
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositiveButtonListener != null) {
                        mPositiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            mBtnOk.setVisibility(View.GONE);
            // Likewise, a lone negative button gets the single-button background; when both labels
            // are null, both buttons are hidden.
            mBtnCancel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.wmpass_dialog_bottom_btn));
        }
        // Key and cancel listeners are attached only when set, so otherwise the dialog keeps its
        // defaults.
        if (mOnKeyListener != null) {
            dialog.setOnKeyListener(mOnKeyListener);
        }
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }

    /**
     * Package-private listeners read by the click handlers in create(); null means a click only
     * dismisses.
     */
    DialogInterface.OnClickListener mPositiveButtonListener;

    DialogInterface.OnClickListener mNegativeButtonListener;

    private DialogInterface.OnKeyListener mOnKeyListener;

    private DialogInterface.OnCancelListener mOnCancelListener;

    /**
     * Set the Dialog content.
     */
    public CustomDialogBuilder setContent(CharSequence message) {
        mContent = message;
        return this;
    }

    public CustomDialogBuilder setContentView(View view) {
        mContentView = view;
        return this;
    }

    /**
     * Set the negative button
     */
    public CustomDialogBuilder setNegativeButton(CharSequence text,DialogInterface.OnClickListener listener) {
        // A null text makes create() hide the cancel button, whatever listener is given.
        this.mNegativeButtonText = text;
        this.mNegativeButtonListener = listener;
        return this;
    }

    /**
     * Set the positive button
     */
    public CustomDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // A null text makes create() hide the OK button, and its listener is then never called.
        this.mPositiveButtonText = text;
        this.mPositiveButtonListener = listener;
        return this;
    }

    /**
     * Set the Dialog title.
     */
    public CustomDialogBuilder setTitle(CharSequence title) {
        this.mTitle = title;
        return this;
    }

    public CustomDialogBuilder setView(View view) {
        mView = view;
        return this;
    }

    /**
     * Returns the cancel button from the latest create() call, or null before create() has run.
     */
    public Button getBtnCancel() {
        return mBtnCancel;
    }

    public CustomDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
        return this;
    }

    public CustomDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }

}

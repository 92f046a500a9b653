/*
 * Builds, wires and shows two dialogs at full screen width: a feedback dialog with call, feedback,
 * cancel and close controls, and a bind-phone dialog that shows text from the caller. Each method
 * returns null when the host is null, before inflating anything; otherwise it returns a dialog
 * that is already showing. Small listener classes that hold the dialog do the dismissing, and some
 * of them then forward the click to the caller's listener.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final public class DialogFactory {

    public static Dialog showFeedbackDialog(Activity activity, View.OnClickListener listener, boolean hideFeedback) {
        Dialog dialog = null;
        if (activity == null) return null;
        View root = RiderUtils.inflateLayout(R.layout.dialog_order_feedback);
        TextView tv_makeCall = (TextView) root.findViewById(R.id.tv_make_call);
        TextView tv_feedBack = (TextView) root.findViewById(R.id.tv_feedback);
        Button btn_cancel = (Button) root.findViewById(R.id.btn_cancel);
        ImageView iv_close = (ImageView) root.findViewById(R.id.iv_close);
        View line_feedback = root.findViewById(R.id.line_feedback);
        RelativeLayout rl_feedback = (RelativeLayout) root.findViewById(R.id.rl_feedbackdialog);
        // GONE removes both the feedback entry and its divider from the layout, so they take no
        // space; the call entry stays.
        if (hideFeedback) {
            line_feedback.setVisibility(View.GONE);
            tv_feedBack.setVisibility(View.GONE);
        }
        dialog = new Dialog(activity, R.style.dialog);
        // Width is the full screen width from RiderUtils and height wraps the content; the
        // transparent window background replaces the theme's.
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(RiderUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(root, l);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        iv_close.setOnClickListener(new CloseDialogListener(dialog));
        // A click on the content layout itself also dismisses the dialog, just like the close icon
        // and cancel button.
        rl_feedback.setOnClickListener(new DismissDialogListener(dialog));
        // The call and feedback entries both dismiss and then pass their own view to the same
        // listener, so the caller must tell them apart by the view it gets.
        tv_makeCall.setOnClickListener(new CallDismissListener(dialog, listener));
        tv_feedBack.setOnClickListener(new FeedbackDismissListener(dialog, listener));
        btn_cancel.setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
        return dialog;
    }

    public static Dialog showBindPhoneDialog(Context context, String phoneText, View.OnClickListener listener) {
        Dialog dialog = null;
        // With a null context this returns null. The setup matches showFeedbackDialog except that
        // there is no close icon or feedback row.
        if (context == null) return null;
        View root = RiderUtils.inflateLayout(R.layout.dialog_bind_phone);
        TextView tv_bindPhone = (TextView) root.findViewById(R.id.tv_bind_phone);
        Button btn_cancel = (Button) root.findViewById(R.id.btn_cancel);
        dialog = new Dialog(context, R.style.dialog);
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(RiderUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(root, l);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tv_bindPhone.setText(phoneText);
        // Tapping the phone text dismisses the dialog and forwards the click to the listener;
        // cancel only dismisses.
        tv_bindPhone.setOnClickListener(new ForwardDismissListener(dialog, listener));
        btn_cancel.setOnClickListener(new DismissOnClickListener(dialog));
        dialog.show();
        return dialog;
    }
}

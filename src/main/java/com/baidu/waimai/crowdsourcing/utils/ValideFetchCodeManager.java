/*
 * Builds and shows a dialog where the rider enters a pickup or delivery code for an order, with
 * the FetchCodeType choosing the title, tip text and styling. The inflated views are handed to
 * separate listener classes that get this manager, covering close, tip toggling, validation and
 * the dialog's show event. setListener stores a FetchCodeListener in a field that other classes
 * can read. dismissDialog hides the soft keyboard for a given view and then closes the current
 * dialog.
 */
package com.baidu.waimai.crowdsourcing.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public final class ValideFetchCodeManager {
    private Dialog dialog;
    /**
     * Package-visible so the listener classes built in show can reach it.
     */
    FetchCodeListener listener;
    OrderDetailActivity activity;

    InputMethodManager inputMethodManager;

    public ValideFetchCodeManager(OrderDetailActivity activity) {
        this.activity = activity;
        inputMethodManager = (InputMethodManager) this.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * A null view skips hiding the keyboard but still dismisses the dialog.
     */
    public final void dismissDialog(View view) {
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
        // The isShowing check makes repeated calls harmless after the dialog is already closed.
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }

    }


    /**
     * Each call creates a new Dialog and replaces the field, so dismissDialog only reaches the
     * most recently shown one.
     */
    public final void show(FetchCodeType type) {
        dialog = new Dialog(activity, R.style.dialog);
        View content = RiderUtils.inflateLayout(R.layout.layout_validate_fetch_code_dialog);
        //取货码输入框
        final EditText et_fetchCode = (EditText) content.findViewById(R.id.et_fetch_code);
        //校验按钮
        TextView validate = (TextView) content.findViewById(R.id.tv_validate);
        //标题
        TextView title = (TextView) content.findViewById(R.id.tv_title);
        //关闭按钮
        ImageView close = (ImageView) content.findViewById(R.id.iv_close);
        //未收到取货码
        TextView cantFindCode = (TextView) content.findViewById(R.id.tv_cannotfindcode);
        //查找送货码/取货码的提示
        final TextView sendCodeTip = (TextView) content.findViewById(R.id.tv_sendcodetip);
        // Any type not named here keeps the layout's default title, tip and button text.
        if (type == FetchCodeType.TYPE_FREEBUY_SEND) {
            title.setText(Html.fromHtml("请向顾客索要<font color='#ff2d4b'>送货码</font>并输入校验（送货码已通过短信发送给顾客）"));
            sendCodeTip.setText("下单人可到【示例点餐APP】->【订单】->【万能跑腿订单】中查找送货码");
        } else if (type == FetchCodeType.TYPE_MIAOSONG_FETCH) {
            title.setText(Html.fromHtml("请向商家索要<font color='#228fea'>取货码</font>并输入校验（取货码已通过短信发送给商家），确认取货前别忘了检查商品、核对备注与发票"));
            validate.setText("确认取货");
            validate.setBackgroundResource(R.drawable.st_blue_bottom_corner_btn);
            sendCodeTip.setText("请拨打调度电话，调度核实后可提供取货码");
            // The cast relies on the tip view's parent being a RelativeLayout; the margins are set
            // in pixels, converted from 20dp on the right and 18dp on the bottom.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendCodeTip.getLayoutParams();
            layoutParams.setMargins(0, 0, RiderUtils.dpToPx(20.0F), RiderUtils.dpToPx(18.0F));
            sendCodeTip.setLayoutParams(layoutParams);
        } else if (type == FetchCodeType.TYPE_MIAOSONG_SEND) {
            title.setText(Html.fromHtml("请向顾客索要<font color='#ff2d4b'>送货码</font>并输入校验（送货码已通过短信发送给顾客）"));
            sendCodeTip.setText("请拨打调度电话，调度核实后可提供送货码");
        }

        //提示显示切换监听器
        TipToggleListener tipToggleListener = new TipToggleListener(this, sendCodeTip);
        close.setOnClickListener(new CloseClickListener(this, et_fetchCode));
        // The tip view and its toggle listener go to the "can't find code" handler, which controls
        // whether the tip shows.
        cantFindCode.setOnClickListener(new CannotFindCodeClickListener(this, sendCodeTip, tipToggleListener));
        validate.setOnClickListener(new ValidateClickListener(this, et_fetchCode, type));
        // The show listener gets the input field, so it acts only once the dialog is actually
        // displayed.
        dialog.setOnShowListener(new DialogShowListener(this, et_fetchCode));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(content, layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Tapping outside or pressing back closes the dialog directly, without going through
        // dismissDialog, so the keyboard is not hidden by this class in that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    public final void setListener(FetchCodeListener listener) {
        this.listener = listener;
    }

    public enum FetchCodeType {
        TYPE_FREEBUY_SEND,//万能跑腿送货码
        TYPE_MIAOSONG_FETCH,//妙送取货码
        TYPE_MIAOSONG_SEND//妙送送货码
    }
}

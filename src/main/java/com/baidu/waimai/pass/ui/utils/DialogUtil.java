package com.baidu.waimai.pass.ui.utils;

import android.app.Dialog;
import android.content.Context;

import com.baidu.waimai.pass.ui.R;

/**
 * The loading dialog the pass views show while a request runs. One is shown at a time: it is kept
 * here until dismissLoadingDialog.
 */
public class DialogUtil {

    private static Dialog sLoadingDialog;

    /**
     * Shows a new loading dialog, closing one still showing.
     *
     * @return the dialog, null when it could not be shown (e.g. no context)
     */
    public static Dialog createLoadingDialog(Context context) {
        dismissLoadingDialog();
        if (context == null) {
            return null;
        }
        try {
            Dialog dialog = new Dialog(context, R.style.WmpassDailog);
            dialog.setContentView(R.layout.wmpass_dialog_loading);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            sLoadingDialog = dialog;
        } catch (Throwable e) {
            e.printStackTrace();
            sLoadingDialog = null;
        }
        return sLoadingDialog;
    }

    public static void dismissLoadingDialog() {
        if (sLoadingDialog != null) {
            try {
                if (sLoadingDialog.isShowing()) {
                    sLoadingDialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            sLoadingDialog = null;
        }
    }
}

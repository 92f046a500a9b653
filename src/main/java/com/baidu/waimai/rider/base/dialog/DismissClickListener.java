/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

/**
 * 关闭按钮点击事件
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

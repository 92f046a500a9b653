package com.baidu.waimai.pass.ui.widget;

import android.content.DialogInterface;

/**
 * OK button listener of a tips dialog: any click of it calls onOk.
 */
public abstract class DialogTipsListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onOk();
    }

    public abstract void onOk();
}

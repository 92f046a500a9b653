package com.baidu.lbs.uilib.dialog;

import android.content.Context;

/**
 * The common message dialog: a CustomDialog under the name some screens use.
 */
public class ComDialog extends CustomDialog {

    public ComDialog(Context context) {
        super(context);
    }
}

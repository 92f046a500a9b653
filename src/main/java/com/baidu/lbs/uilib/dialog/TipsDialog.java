package com.baidu.lbs.uilib.dialog;

import android.content.Context;
import android.view.View;

/**
 * One-button dialog whose body can be a view of the caller's own instead of the message text.
 */
public class TipsDialog extends CustomDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    /**
     * Replaces the message with the view.
     */
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }
}

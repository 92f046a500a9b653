/*
 * Gives the back button visual press feedback by changing its alpha during a touch.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.MotionEvent;
import android.view.View;

/** 返回按钮按下时变暗，抬起或取消时恢复 */
final class OrderBackTouchListener implements View.OnTouchListener {
    final FeedBackOrderCenterActivity activity;

    OrderBackTouchListener(FeedBackOrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Half alpha while the finger is down.
                v.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled together with up, so the button is restored when a parent takes
            // the touch; other actions such as move keep the current alpha.
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0F);
                break;
            default:
                break;
        }
        // Returning false lets the click listener run as usual.
        return false;
    }
}

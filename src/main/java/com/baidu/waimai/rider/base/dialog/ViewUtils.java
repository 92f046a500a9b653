/*
 * View helpers for dp conversion, keyboard hiding, height growth and a vertical slide of two
 * views. slideViews and AnimationEndCallback share the static animating flag, which blocks a new
 * slide while one is running.
 */
package com.baidu.waimai.rider.base.dialog;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

/**
 * View 工具类
 *
 */
public final class ViewUtils {

    public static int dpToPx(float dp) {
        Resources res = BaiduRiderApplication.getInstance().getResources();
        float scale = res.getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * scale + 0.5f);
    }

    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        if (activity != null && activity.getCurrentFocus() != null &&
                activity.getCurrentFocus().getWindowToken() != null) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // With flags 0 the keyboard is hidden even if the user opened it explicitly.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static void addHeightDp(View view, int dp) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Uses the measured height, so it works only after a layout pass, and the view must
            // already have layout params.
            params.height = view.getMeasuredHeight() + dpToPx(dp);
            view.requestLayout();
        }
    }

    /**
     * AnimationEndCallback raises it when an animation starts and clears it when the animation
     * ends.
     */
    static boolean animating = false;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void slideViews(final boolean up, final int distance, final Runnable runnable, View... animViews) {
        if (animating) {
            return;
        }

        boolean added = false;
        // 只对前两个 View 执行动画
        for (int i = 0; i < 2; i++) {
            View animView = animViews[i];
            if (animView != null) {
                // When up is true, translationY animates from -distance to 0; otherwise it goes
                // from 0 to -distance. Either way it lasts 500 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationY", up ? -distance : 0, up ? 0 : -distance);
                animator.setDuration(500);
                // Only the first started animator gets the callback, so runnable runs once. If
                // both views are null, it never runs and the flag stays down.
                if (!added) {
                    added = true;
                    animator.addListener(new AnimationEndCallback(runnable));
                }
                animator.start();
            }
        }
    }
}

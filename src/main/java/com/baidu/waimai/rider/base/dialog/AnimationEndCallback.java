/*
 * Animator listener for ViewUtils.slideViews. It keeps the shared animating flag raised while an
 * animation runs, then clears it and runs an optional end action.
 */
package com.baidu.waimai.rider.base.dialog;

import android.animation.Animator;

final class AnimationEndCallback implements Animator.AnimatorListener {

    final Runnable endAction;

    AnimationEndCallback(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Raising the flag makes slideViews return at once until this animation ends.
        ViewUtils.animating = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The flag is cleared before the action runs, so the action itself may start another
        // slide.
        ViewUtils.animating = false;
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}

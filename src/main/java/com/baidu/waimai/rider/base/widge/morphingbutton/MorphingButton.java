/*
 * A Button whose background is a state list of two rounded shapes, one for pressed and one for
 * normal. morphTo either applies new color, corner radius, stroke and size at once, or animates
 * toward them when a duration is given. The last applied fill, radius and stroke are remembered so
 * the next animation starts from them. While an animation runs, the morphing flag makes morphTo
 * return early; the flag is cleared only in applyState, which also restores text or icon and
 * notifies the params listener. Padding captured at construction is restored before each animated
 * morph.
 */
package com.baidu.waimai.rider.base.widge.morphingbutton;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.waimai.rider.base.DimenIds;
import com.baidu.waimai.rider.base.UiResources;

public class MorphingButton extends Button {

    private MorphDrawable normalState;
    private MorphDrawable pressedState;

    private PaddingHolder originalPadding;

    /**
     * Set when an animated morph starts and cleared only by applyState; while it is true, morphTo
     * ignores calls.
     */
    protected boolean morphing;

    // Previous state
    private int fillColor;
    /**
     * strokeWidth is never set at construction and so starts at 0, which matches the 0 stroke
     * width of the initial shapes.
     */
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    /**
     * Holds the first non-zero size seen by onSizeChanged.
     */
    private int initialHeight;
    private int initialWidth;

    public MorphingButton(Context context) {
        super(context);
        initDrawables();
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public MorphingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    /**
     * Captures the padding that animated morphs restore. Both shapes share one corner radius from
     * resources, and the stroke starts in the fill color with a width of 0.
     */
    private void initDrawables() {
        originalPadding = new PaddingHolder();
        originalPadding.left = getPaddingLeft();
        originalPadding.right = getPaddingRight();
        originalPadding.top = getPaddingTop();
        originalPadding.bottom = getPaddingBottom();

        Resources resources = getResources();
        int cornerRadius = (int) resources.getDimension(DimenIds.buttonCornerRadius);
        int defaultColor = resources.getColor(UiResources.buttonNormal);
        int defaultColorPressed = resources.getColor(UiResources.buttonPressed);

        StateListDrawable selector = new StateListDrawable();
        normalState = createShape(defaultColor, cornerRadius);
        pressedState = createShape(defaultColorPressed, cornerRadius);
        this.fillColor = defaultColor;
        this.strokeColor = defaultColor;
        this.cornerRadius = cornerRadius;

        // StateListDrawable picks the first matching entry, so the pressed state must be added
        // before WILD_CARD, which matches every state.
        selector.addState(new int[] { android.R.attr.state_pressed }, pressedState.getGradientDrawable());
        selector.addState(StateSet.WILD_CARD, normalState.getGradientDrawable());
        // setBackground only exists from API 16 on; up to and including 16, the older
        // setBackgroundDrawable is used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(selector);
        } else {
            setBackground(selector);
        }
    }

    private static MorphDrawable createShape(int color, int radius) {
        MorphDrawable shape = new MorphDrawable(new GradientDrawable());
        shape.getGradientDrawable().setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius((float) radius);
        shape.setStrokeColor(color);
        shape.setStrokeWidth(0);

        return shape;
    }

    public final void enableTouchFeedback() {
        setOnTouchListener(new TouchListener(this));
    }

    public void morphTo(MorphParams params) {
        if (morphing) {
            return;
        }
        // The pressed shape is always updated at once, even when the normal shape animates.
        pressedState.setColor(params.colorPressed);
        pressedState.setCornerRadius((float) params.cornerRadius);
        pressedState.setStrokeColor(params.strokeColor);
        pressedState.setStrokeWidth(params.strokeWidth);
        // Not a morph transition
        if (params.duration == 0) {
            normalState.setColor(params.color);
            normalState.setCornerRadius((float) params.cornerRadius);
            normalState.setStrokeColor(params.strokeColor);
            normalState.setStrokeWidth(params.strokeWidth);
            // The layout size changes only when both width and height are non-zero; a zero in
            // either leaves the layout params untouched.
            if (params.width != 0 && params.height != 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = params.width;
                layoutParams.height = params.height;
                setLayoutParams(layoutParams);
            }

            applyState(params);
        } else {
            morphing = true;

            // Clean the view before morphing
            setText(null);
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setPadding(originalPadding.left, originalPadding.top, originalPadding.right, originalPadding.bottom);

            // The animation runs from the remembered values and the current measured size to the
            // targets. For example, a 300x100 button morphing to width 100 and height 100 animates
            // its width from 300 to 100 while its height stays the same.
            MorphAnimationBuilder morphAnimation = MorphAnimationBuilder.create(this)
                    .color(fillColor, params.color)
                    .cornerRadius(cornerRadius, params.cornerRadius)
                    .strokeWidth(strokeWidth, params.strokeWidth)
                    .strokeColor(strokeColor, params.strokeColor)
                    .height(getHeight(), params.height)
                    .width(getWidth(), params.width)
                    .duration(params.duration)
                    .listener(new MorphEndListener(this, params));

            new MorphAnimator(morphAnimation).start();
        }
        // The remembered values are updated right away in both branches, so the next morph starts
        // from these targets.
        fillColor = params.color;
        cornerRadius = params.cornerRadius;
        strokeWidth = params.strokeWidth;
        strokeColor = params.strokeColor;
    }

    public final MorphDrawable getNormalState() {
        return normalState;
    }

    final void applyState(MorphParams params) {
        morphing = false;
        // 以下逻辑只支持 两者选一和两者填满 的情况
        if (params.icon != 0 && params.text != null) {
            setCompoundDrawablesWithIntrinsicBounds(params.icon, 0, 0, 0);
            setText(params.text);
        } else if (params.icon != 0) {
            final int iconResId = params.icon;
            // An icon with no text is applied later through post instead of immediately.
            post(new DrawableRunnable(this, iconResId));
        } else if (params.text != null) {
            setText(params.text);
        }

        if (params.listener != null) {
            params.listener.onMorphEnd();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is recorded only once, on the first callback where both dimensions are
        // non-zero.
        if (initialHeight == 0 && initialWidth == 0 && w != 0 && h != 0) {
            initialHeight = getHeight();
            initialWidth = getWidth();
        }
    }
}

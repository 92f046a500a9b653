/*
 * A TextView that centres its left compound drawable and its text together as one block. It does
 * this by shifting the canvas before the normal draw, not by using gravity.
 */
package com.baidu.waimai.crowdsourcing.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Block width is text width plus the left drawable's intrinsic width plus drawable padding.
     * For example, in a 200px view with text 80, icon 24 and padding 8, the block is 112 and the
     * shift is 44.
     */
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Only index 0, the left drawable, is measured; without one the view draws like a
            // plain TextView.
            Drawable drawable = drawables[0];
            if (drawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Gravity is forced to left so the translate is the only horizontal offset,
                // overriding any gravity set in layout.
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // When the block is as wide as the view or wider, there is no shift and drawing
                // starts at the left.
                if (getWidth() - bodyWidth > 0)
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

}

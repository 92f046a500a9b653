/*
 * A TextView that always reports itself focused, so text set to marquee scrolling keeps moving
 * without real focus.
 */
package com.baidu.waimai.crowdsourcing.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字始终有移动效果的TextView
 *
 */
public class AlwaysMarqueeTextView extends TextView {

    /**
     * Always true; TextView checks focus when deciding whether to run the marquee.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    protected AlwaysMarqueeTextView() {
        super(null);
    }

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

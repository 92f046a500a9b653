/*
 * A FrameLayout that wraps an inflated layout of title text, an icon, count text and a divider,
 * centred within itself. Setters act on the title and the icon. setSelected pushes the selected
 * state to all four children, so their selector-based drawables and colours follow the parent.
 * Both constructors call initViews, which looks up the children once, before any setter can run.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;

public class DotTextView extends FrameLayout {
    private TextView countText;
    private View divider;
    private ImageView icon;
    private Context context;
    private TextView titleText;

    public DotTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent, so its root's own layout parameters are dropped
        // and the centred wrap-content params below apply instead.
        View contentView = View.inflate(context, R.layout.dot_text_view, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(contentView, params);
        titleText = (TextView) contentView.findViewById(R.id.dot_text_title);
        icon = (ImageView) contentView.findViewById(R.id.dot_text_icon);
        countText = (TextView) contentView.findViewById(R.id.dot_text_count);
        divider = contentView.findViewById(R.id.dot_text_divider);
    }

    public final TextView getTextView() {
        return titleText;
    }

    public final void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public final void setText(String text) {
        titleText.setText(text);
    }

    public final void setIconResource(int resId) {
        // The icon is made visible on first use, so callers need not change its visibility
        // themselves.
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleText.setSelected(selected);
        icon.setSelected(selected);
        countText.setSelected(selected);
        divider.setSelected(selected);
    }
}

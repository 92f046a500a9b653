/*
 * A title bar built from a layout that holds left and right DotTextView buttons, a central title
 * and a divider. Each setter forwards to the matching child, so the left and right buttons take
 * text, colour, icon and click listener independently. getRightButton and getTitleText hand out
 * the child views for anything the setters do not cover.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;

public class TitleView extends FrameLayout {
    private DotTextView leftButton;
    private DotTextView rightButton;
    private TextView titleText;
    private View divider;
    private Context context;

    public TitleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated with this view as its root, so its children join this FrameLayout
        // directly and the returned view is this TitleView itself.
        View contentView = View.inflate(context, R.layout.title_view, this);
        leftButton = (DotTextView) contentView.findViewById(R.id.title_view_left);
        titleText = (TextView) contentView.findViewById(R.id.title_view_text);
        rightButton = (DotTextView) contentView.findViewById(R.id.title_view_right);
        divider = contentView.findViewById(R.id.title_view_divider);
    }

    public final TextView getTitleText() {
        return titleText;
    }

    public final void setLeftTextColor(int color) {
        leftButton.setTextColor(color);
    }

    public final void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    public final DotTextView getRightButton() {
        return rightButton;
    }

    /**
     * setIconResource also makes the icon visible, so one call is enough to show it.
     */
    public final void setLeftIconResource(int resId) {
        leftButton.setIconResource(resId);
    }

    public final void setRightClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public final void setLeftText(String text) {
        leftButton.setText(text);
    }

    public final void setRightTextColor(int color) {
        rightButton.setTextColor(color);
    }

    public final void setRightText(String text) {
        rightButton.setText(text);
    }

    public final void setRightIconResource(int resId) {
        rightButton.setIconResource(resId);
    }
}

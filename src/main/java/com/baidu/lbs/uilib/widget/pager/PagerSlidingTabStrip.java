/*
 * A horizontally scrolling tab strip that paints an indicator, an underline and dividers over the
 * row of tab views in tabsContainer. onDraw places the indicator from currentPosition and
 * positionOffset, and the pager's adapter decides the drawing style. An adapter that implements
 * TabItem gets no indicator and an underline at the top; any other adapter gets an indicator and
 * an underline at the bottom. currentPosition is kept across recreation through SavedState.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private ViewPager pager;

    private Paint rectPaint;
    private Paint dividerPaint;

    private int indicatorColor;
    private int underlineColor;
    private int dividerColor;

    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;

    /**
     * These fields hold the selected tab index and the fraction of the way the pager has moved
     * toward the next tab; onDraw blends the two tabs' edges with them.
     */
    private int currentPosition;
    private float positionOffset;

    private int tabCount;

    public LinearLayout tabsContainer;

    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    protected PagerSlidingTabStrip() {
        super(null);
    }

    /**
     * A marker interface: an adapter that implements it switches onDraw to an underline at the top
     * with no indicator.
     */
    public interface TabItem {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw without tabs, and returning here keeps getChildAt from being
        // asked for a tab that does not exist.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        int height = getHeight();

        rectPaint.setColor(indicatorColor);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // Blend the current and next tabs' edges by the offset. With the current tab at 0..100,
        // the next at 100..220 and an offset of 0.25, the indicator spans 25..130. The bound check
        // keeps the last tab from reaching past the end.
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);

            int currentTabWidth = nextTab.getMeasuredWidth();
        }

        if (pager.getAdapter() instanceof TabItem) {
        } else {
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }

        rectPaint.setColor(underlineColor);
        if (pager.getAdapter() instanceof TabItem) {
            canvas.drawRect(0, 0, tabsContainer.getWidth(), underlineHeight, rectPaint);
        } else {
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        dividerPaint.setColor(dividerColor);
        // Draws one line per gap, which is tabCount - 1 lines, each at a tab's right edge and
        // inset by dividerPadding at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        savedState.position = currentPosition;

        return savedState;
    }

    static class SavedState extends BaseSavedState {
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order that writeToParcel writes: the superclass state first, then the
         * position.
         */
        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        SavedState(Parcel in, byte ignored) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}

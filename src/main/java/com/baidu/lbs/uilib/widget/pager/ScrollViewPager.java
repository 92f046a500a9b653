/*
 * A ViewPager whose swiping depends on swipeEnabled. When it is false, both touch hooks return
 * false, so the pager neither intercepts nor consumes touches and its children still receive them.
 * When it is true, ViewPager's normal touch handling runs.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    private boolean swipeEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    protected ScrollViewPager() {
		super(null);
	}

    public ScrollViewPager(Context context) {
		super(context);
	}

    public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

// Stand-in for the android-wheel widget library (kankan.wheel.widget, not served by any
// registry), written from its callers in this project:
// a vertical list of VISIBLE_ITEMS rows with the current item in the middle. Dragging up or down
// moves the current item by one row per row height dragged; tapping a row makes it current. Each
// drag or tap tells the scrolling listeners it started and, on release, that it finished.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private float mLastY;
    private float mDownY;
    private boolean mMoved;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Keeps the current item where the new items allow.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(mCurrentItem);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /**
     * Kept within the adapter's items.
     */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private void rebuild() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = mCurrentItem + offset;
            View row;
            if (index >= 0 && index < count) {
                row = mAdapter.getItem(index, null, this);
                row.setAlpha(offset == 0 ? 1F : 0.4F);
            } else {
                row = new View(getContext());
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1F));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mMoved = false;
                for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((event.getY() - mLastY) / rowHeight);
                if (steps != 0) {
                    mMoved = true;
                    mLastY += steps * rowHeight;
                    setCurrentItem(mCurrentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mMoved && event.getAction() == MotionEvent.ACTION_UP) {
                    int row = (int) (event.getY() / rowHeight);
                    setCurrentItem(mCurrentItem + row - VISIBLE_ITEMS / 2);
                }
                for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

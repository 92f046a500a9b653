/*
 * Vertical index strip that divides its height evenly among the 27 entries of LETTERS, draws them,
 * and maps a finger's Y position to a letter. choose holds the highlighted index. Touch handling
 * updates it, notifies the listener and the optional prompt TextView, and redraws.
 */
package com.baidu.waimai.crowdsourcing.widge.pinyinlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条，按下或滑动时回调当前字母并在提示框中显示
 */
public class SideBar extends View {

    /**
     * 索引字母，"#"收纳非字母开头的城市
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is highlighted, which is also the state after the finger lifts.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置显示当前字母的提示框
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal share of the height and is centred horizontally.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            // Text is 70% of the slot height. For example, a 540-pixel view gives 20-pixel slots
            // and 14-pixel text.
            paint.setTextSize(singleHeight * 0.7f);
            paint.setColor(i == choose ? Color.parseColor("#3685ff") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the bottom of slot i, so in that example letter 0 is drawn at y
            // 20.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    /**
     * A press or move picks the letter under the finger; lifting hides the prompt.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The finger's Y as a fraction of the height, times 27, truncated. In a 540-pixel view, Y
        // 95 gives 4.75, so index 4, letter E. A touch slightly above the top still truncates to
        // 0. Indexes outside 0 to 26 are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Every event is consumed, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * 字母变化监听
     */
    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}

/*
 * Button that disables itself and counts down seconds on the main thread; UpdateTimeRunner updates
 * the label and re-enables the button at zero. The end time is kept against
 * SystemClock.elapsedRealtime. This lets resumeCountDown rebuild the remaining seconds after the
 * ticks were stopped with stopCountDown. The package-private fields are read and changed directly
 * by UpdateTimeRunner.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 输有限时间的Button
 *
 *
 */
public class CountDownButton extends Button {

    /**
     * Absolute elapsedRealtime milliseconds at which the count ends. It is 0 until startCountDown
     * runs, so resuming before any start re-enables the button at once.
     */
    private long mEndTime = 0;

    int mTime;

    boolean mIsStart = false;

    Handler mHandler = new Handler(Looper.getMainLooper());

    Runnable mUpdateTimeRunner = new UpdateTimeRunner(this);

    OnCountDownFinishListener mOnCountDownFinishListener;

    public interface OnCountDownFinishListener {
        public void onCountDownFinish();
    }

    public CountDownButton(Context context) {
        super(context);
        initView();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
    }


    public void enableButton(boolean isEnable) {
        if (isEnable) {
            setEnabled(true);
            setText("获取验证码");
        } else {
            setEnabled(false);
        }
    }

    public void resumeCountDown() {
        long now = SystemClock.elapsedRealtime();
        if (now > mEndTime) {
            enableButton(true);
            if (mIsStart && mOnCountDownFinishListener != null) {
                mOnCountDownFinishListener.onCountDownFinish();
            }
        } else {
            long left = mEndTime - SystemClock.elapsedRealtime();
            // Remaining milliseconds are truncated to whole seconds; for example, 4,700 ms left
            // gives mTime 4.
            mTime = (int) (left / 1000);
            mHandler.post(mUpdateTimeRunner);
        }
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mOnCountDownFinishListener = listener;
    }

    public void startCountDown(int seconds) {
        if (seconds > 0) {
            mTime = seconds;
            // For example, 60 seconds gives an end 60,000 ms ahead; non-positive values leave
            // everything unchanged.
            mEndTime = SystemClock.elapsedRealtime() + mTime * 1000;
            enableButton(false);
            mIsStart = true;
            mHandler.post(mUpdateTimeRunner);
        }
    }

    public void stopCountDown() {
        mHandler.removeCallbacksAndMessages(null);

    }
}

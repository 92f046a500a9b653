/*
 * Runs one countdown tick for a CountDownButton, rescheduling itself each second until mTime
 * reaches zero.
 */
package com.baidu.waimai.pass.ui.widget;

/**
 * 计时Runner
 * <p/>
 */
class UpdateTimeRunner implements Runnable {

    final CountDownButton countDownButton;

    UpdateTimeRunner(CountDownButton switchView) {
        this.countDownButton = switchView;
    }

    @Override
    public void run() {
        countDownButton.setText("重新获取(" + countDownButton.mTime + ")");
        // Removing pending copies first keeps a single tick chain even if run was posted twice.
        countDownButton.mHandler.removeCallbacks(countDownButton.mUpdateTimeRunner);
        // For example, mTime 3 shows 3, 2, 1, 0 a second apart; the 0 tick then re-enables and
        // relabels the button.
        if (countDownButton.mTime > 0) {
            countDownButton.mTime--;
            countDownButton.mHandler.postDelayed(countDownButton.mUpdateTimeRunner, 1000);
        } else {
            countDownButton.enableButton(true);
            if (countDownButton.mIsStart && countDownButton.mOnCountDownFinishListener != null) {
                countDownButton.mOnCountDownFinishListener.onCountDownFinish();
            }
        }
    }
}

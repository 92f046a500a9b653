/*
 * Main-thread half of AlarmTimer. It calls the listener when more than minInterval has passed
 * since the last tick, then reposts itself after tickInterval. It keeps running until AlarmTimer
 * removes it in start or stop.
 */
package com.baidu.waimai.link;

/**
 * 具体的Tick Runnable
 *
 */
final class TickRunnable implements Runnable {
    
    /** 所属定时器 */
    final AlarmTimer timer;
    
    /**
     * Constructor
     */
    TickRunnable(AlarmTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() { 
        // 大于最低时间间隔,进行回调
        long currTime = System.currentTimeMillis();
        if (currTime - timer.lastTickTime > timer.minInterval) {
            timer.lastTickTime = currTime;
            if (timer.listener != null) {
                timer.listener.onTick();
            }
        }
        
        // Tick 回调
        timer.handler.removeCallbacks(timer.tickRunnable);
        timer.handler.postDelayed(timer.tickRunnable, timer.tickInterval);
    }

}

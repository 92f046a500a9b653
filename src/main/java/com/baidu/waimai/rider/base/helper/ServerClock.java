package com.baidu.waimai.rider.base.helper;

import android.os.SystemClock;

public final class ServerClock {
    private long baseElapsed = 0;
    private long offset = 0;

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return ClockHolder.INSTANCE;
    }

    public final long getTime() {
        // Falls back to device wall time until offset and baseElapsed are both positive. After
        // that, elapsed time since baseElapsed is added to offset.
        if (this.offset <= 0 || this.baseElapsed <= 0) {
            return System.currentTimeMillis();
        }
        return (SystemClock.elapsedRealtime() - this.baseElapsed) + this.offset;
    }

    private static final class ClockHolder {
        private static final ServerClock INSTANCE = new ServerClock();
    }
}

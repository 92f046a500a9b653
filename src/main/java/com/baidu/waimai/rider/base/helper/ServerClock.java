/*
 * Provides a singleton clock. Once given a server time, it reports server-based milliseconds by
 * adding the elapsed-realtime delta since that moment; before then it falls back to the device
 * wall clock.
 */
package com.baidu.waimai.rider.base.helper;

import android.os.SystemClock;

import com.baidu.waimai.rider.base.dialog.NumberParser;

public final class ServerClock {
    private long baseElapsed = 0;
    private long offset = 0;

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return ClockHolder.INSTANCE;
    }

    public final long getTime() {
        // Until setServerTime receives a positive value both fields stay 0, so device time is
        // returned.
        if (this.offset <= 0 || this.baseElapsed <= 0) {
            return System.currentTimeMillis();
        }
        // Example: the server time was set to 1000 s when elapsedRealtime read 5000 ms. At 8000 ms
        // this returns 3000 + 1000000 = 1003000 ms. Elapsed realtime is not affected by changes to
        // the device clock.
        return (SystemClock.elapsedRealtime() - this.baseElapsed) + this.offset;
    }

    /**
     * Takes the server time in seconds since the epoch; a value that is not positive is ignored.
     */
    public final void setServerTime(String serverTime) {
        long seconds = NumberParser.parseLong(serverTime);
        if (seconds > 0) {
            // The offset and base are taken together, so later reads measure time since this call.
            this.offset = seconds * 1000;
            this.baseElapsed = SystemClock.elapsedRealtime();
        }
    }

    private static final class ClockHolder {
        private static final ServerClock INSTANCE = new ServerClock();
    }
}

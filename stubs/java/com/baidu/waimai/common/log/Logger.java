// Stand-in for the maker's internal log library (com.baidu.waimai.common.log, not served by any
// registry), written from its callers in this project: hands lines on to android.util.Log.
package com.baidu.waimai.common.log;

public final class Logger {

    private final String mTag;

    private Logger(String tag) {
        mTag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public Printer printer() {
        return new Printer(mTag);
    }

    public static final class Printer {
        private final String mTag;

        Printer(String tag) {
            mTag = tag;
        }

        public void log(String msg) {
            android.util.Log.d(mTag, String.valueOf(msg));
        }
    }
}

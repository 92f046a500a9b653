// Stand-in for the Baidu common logging library (com.baidu.android.common, not served by any
// registry), written from its callers in this project: hands on to android.util.Log.
package com.baidu.android.common.logging;

public final class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

// Stand-in for the Baidu app statistics SDK (com.baidu.mobstat, not served by any registry; a
// statistics service is not rebuilt), written from its callers in this project: the calls do
// nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

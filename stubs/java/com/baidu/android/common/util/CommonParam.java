// Stand-in for the Baidu common device-id library (com.baidu.android.common, not served by any
// registry), written from its callers in this project: a stable id of this install.
package com.baidu.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CommonParam {

    private static final String PREFS_NAME = "common_param";
    private static final String KEY_CUID = "cuid";

    /**
     * A random id made on the first call and kept in SharedPreferences, so it stays the same
     * until the app's data is cleared.
     */
    public static synchronized String getCUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cuid = prefs.getString(KEY_CUID, null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(KEY_CUID, cuid).apply();
        }
        return cuid;
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; a map renderer
// and its services are not rebuilt), written from its callers in this project:
// there is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}

/*
 * Sends a named event to the StatService analytics library with a count of 1, using the name as
 * its label too.
 */
package com.baidu.waimai.crowdsourcing.helper;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.BaiduRiderApplication;

final public class AnalyticsHelper {

    public static void logEvent(String event) {
        StatService.onEvent(BaiduRiderApplication.getInstance(), event, event, 1);
    }

}

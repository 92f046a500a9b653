/*
 * Acts as a process-wide singleton that decides whether a request should go to a direct IP and
 * supplies that IP. needIpConnect spends one unit of remainingConnects for each true answer and
 * clears the IP list once the budget is spent. getIp returns the first stored IP, or an empty
 * string when there is none.
 */
package com.baidu.waimai.rider.base.helper;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public final class HttpDnsHelper {
    private static final HttpDnsHelper INSTANCE = new HttpDnsHelper();
    private List<String> ips = new ArrayList<>();
    private int remainingConnects = 0;

    private HttpDnsHelper() {
    }

    public static HttpDnsHelper getInstance() {
        return INSTANCE;
    }

    public final boolean needIpConnect() {
        // Example: with remainingConnects at 2, successive calls return true (1 left), true (0
        // left), then false with ips cleared.
        if (this.remainingConnects <= 0) {
            this.ips.clear();
            return false;
        }
        this.remainingConnects--;
        ModuleManager.getNetModule().log("HttpDnsHelper", "needIpConnect()", "true," + this.remainingConnects);
        return true;
    }

    public final String getIp() {
        if (!RiderUtils.isListEmpty(this.ips)) {
            ModuleManager.getNetModule().log("HttpDnsHelper", "getIp()", "ip=" + this.ips.get(0));
            return this.ips.get(0);
        }
        return "";
    }
}

// Stand-in for the HTTP DNS resolver of the in-house library com.baidu.lbs.comwmlib (not served
// by any registry; its DNS service can't be had): answers with the system resolver's addresses.
package com.baidu.lbs.comwmlib.net.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * The IP addresses of a host, looked up with InetAddress and kept for ttl seconds; empty when the
 * host can't be resolved.
 */
public class HttpDnsResolver {

    private static final Map<String, String[]> sAddresses = new HashMap<String, String[]>();
    private static final Map<String, Long> sExpires = new HashMap<String, Long>();

    public static synchronized String[] resolve(Context context, String host, long ttl) {
        Long expires = sExpires.get(host);
        if (expires != null && expires > System.currentTimeMillis()) {
            return sAddresses.get(host);
        }
        String[] ips;
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
        } catch (UnknownHostException e) {
            return new String[0];
        }
        sAddresses.put(host, ips);
        sExpires.put(host, System.currentTimeMillis() + ttl * 1000L);
        return ips;
    }
}

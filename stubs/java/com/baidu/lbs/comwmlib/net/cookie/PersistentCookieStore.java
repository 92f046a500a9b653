// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: a cookie store kept in SharedPreferences.
package com.baidu.lbs.comwmlib.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by domain, path and name; a new cookie under the same three replaces the old one, an
 * expired one removes it. All are written to SharedPreferences so they outlive the process.
 */
public class PersistentCookieStore {

    private static final String PREFS_NAME = "comwmlib_cookie_prefs";

    private final SharedPreferences mPrefs;
    private final LinkedHashMap<String, Cookie> mCookies = new LinkedHashMap<String, Cookie>();

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                mCookies.put(entry.getKey(), cookie);
            }
        }
    }

    public synchronized void add(Cookie cookie) {
        String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
        if (cookie.expiresAt() <= System.currentTimeMillis()) {
            mCookies.remove(key);
            mPrefs.edit().remove(key).apply();
        } else {
            mCookies.put(key, cookie);
            mPrefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    /**
     * The unexpired cookies that match url (domain, path and secure rules of RFC 6265).
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : mCookies.values()) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static String encode(Cookie cookie) {
        return cookie.name() + "\t" + cookie.value() + "\t" + cookie.expiresAt() + "\t" + cookie.domain()
                + "\t" + cookie.path() + "\t" + cookie.secure() + "\t" + cookie.httpOnly()
                + "\t" + cookie.hostOnly() + "\t" + cookie.persistent();
    }

    private static Cookie decode(String s) {
        String[] parts = s.split("\t", -1);
        if (parts.length != 9) {
            return null;
        }
        try {
            Cookie.Builder builder = new Cookie.Builder().name(parts[0]).value(parts[1]).path(parts[4]);
            if (Boolean.parseBoolean(parts[8])) {
                builder.expiresAt(Long.parseLong(parts[2]));
            }
            if (Boolean.parseBoolean(parts[7])) {
                builder.hostOnlyDomain(parts[3]);
            } else {
                builder.domain(parts[3]);
            }
            if (Boolean.parseBoolean(parts[5])) {
                builder.secure();
            }
            if (Boolean.parseBoolean(parts[6])) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

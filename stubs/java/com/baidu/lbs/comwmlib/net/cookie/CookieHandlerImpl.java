// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: applies a java.net.CookiePolicy to a
// PersistentCookieStore.
package com.baidu.lbs.comwmlib.net.cookie;

import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of a response that the policy accepts, and gives the stored cookies that
 * match a request url.
 */
public class CookieHandlerImpl {

    private final PersistentCookieStore mStore;
    private final CookiePolicy mPolicy;

    public CookieHandlerImpl(PersistentCookieStore store, CookiePolicy policy) {
        mStore = store;
        mPolicy = policy == null ? CookiePolicy.ACCEPT_ORIGINAL_SERVER : policy;
    }

    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
            httpCookie.setDomain(cookie.domain());
            httpCookie.setPath(cookie.path());
            if (mPolicy.shouldAccept(url.uri(), httpCookie)) {
                mStore.add(cookie);
            }
        }
    }

    public List<Cookie> loadCookies(HttpUrl url) {
        return mStore.get(url);
    }
}

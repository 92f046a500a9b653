// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: the okhttp CookieJar over a
// CookieHandlerImpl.
package com.baidu.lbs.comwmlib.net.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    private final CookieHandlerImpl mHandler;

    public CookieJarImpl(CookieHandlerImpl handler) {
        mHandler = handler;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mHandler.saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mHandler.loadCookies(url);
    }
}

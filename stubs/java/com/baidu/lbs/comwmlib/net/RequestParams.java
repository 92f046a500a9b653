// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: request parameters for RequestClient.
package com.baidu.lbs.comwmlib.net;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text and file parameters of one request, kept in the order they were put. A null key or value
 * is not kept.
 */
public class RequestParams {

    /** Text parameters; subclasses read them (e.g. to sign them). */
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();

    /** File parameters; they make a POST multipart. */
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<String, File>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    /**
     * The text parameters as "k=v&k2=v2", each part url-encoded in UTF-8; files are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}

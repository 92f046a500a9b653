/*
 * Sends one GET or POST request over HttpURLConnection and returns a string on every path. On
 * success this is the raw response body. On a non-200 status or an exception it is a small
 * JSON-like error object from buildErrorJson. Timeouts and the debug switch come from the
 * PassManager configuration, and in debug mode the process-wide HTTPS defaults are replaced before
 * connecting. A plain successful body is read through EofStopInputStream, and a WMUSS cookie, if
 * present, is stored back into PassManager; captcha URLs are decoded as a bitmap and wrapped in
 * the same JSON shape. buildQuery prepares URL-encoded form text for the data argument.
 */
package com.baidu.waimai.pass.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.waimai.pass.PassManager;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

/**
 * HTTP请求工具类
 */
public final class HttpUtils {

    /**
     * 发送http请求
     *
     * @param method http请求方法，POST/GET
     * @param url    请求链接
     * @param data   发送到服务器的数据，在get请求中通常为空
     * @return 成功返回服务器返回的内容（图片验证码请求返回包含图片数据的json串），失败返回包含errno和errmsg和data的json串
     */
    public static String request(String method, String url, String data) {
        // A method other than GET or POST (case-insensitive), or a null url, gives an empty string
        // rather than error JSON, so callers cannot tell it from an empty body.
        if (!"GET".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method)) {
            return "";
        }
        if (url == null) {
            return "";
        }

        // These setters change static defaults of HttpsURLConnection, so they affect every later
        // HTTPS connection in the process, not just this one; they must run before openConnection
        // for the new connection to pick them up. If the TLS context cannot be built, the trace is
        // printed and the request goes on with the previous defaults.
        if (PassManager.getInstance().getConfiguration().isDebug()) {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{new TrustAllManager()}, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new TrustAllHostnameVerifier());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        // Declared outside the try so the finally block can close whatever was opened, whichever
        // branch or exception ended the request.
        HttpURLConnection conn = null;
        PrintWriter out = null;
        BufferedReader in = null;
        InputStream is = null;
        String result = "";

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setReadTimeout(PassManager.getInstance().getConfiguration().getReadTimeout());
            conn.setConnectTimeout(PassManager.getInstance().getConfiguration().getConnectTimeout());
            conn.setRequestMethod(method);

            if ("POST".equalsIgnoreCase(method)) {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // The body is written only when data is non-empty. getOutputStream opens the
                // connection itself, so the later connect() has no further effect. Writing must
                // happen before getResponseCode, because a request body cannot be written once the
                // response has been read.
                if (!TextUtils.isEmpty(data)) {
                    conn.setUseCaches(false);
                    out = new PrintWriter(conn.getOutputStream());
                    out.write(data);
                    out.flush();
                }
            } else {
                conn.setDoInput(true);
                conn.setDoOutput(false);
            }

            conn.connect();

            // 非200视为请求失败
            int responseCode = conn.getResponseCode();
            // errno carries the HTTP status. For example, 404 gives errno "404" with "[404]" at
            // the end of errmsg. In this case the body is not read and no cookie is saved.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                result = buildErrorJson(responseCode, "网络请求失败，请稍后再试[" + responseCode + "]", "");
            } else {
                // Captcha responses preset result to the -1001 error and then replace it by
                // outcome: -1002 if the stream is not a decodable image, -1003 if reading throws,
                // or errno 0 with the bitmapToString text in data. This branch never calls
                // saveCookies.
                if (!TextUtils.isEmpty(url) && url.contains("/api/getcaptcha")) {
                    result = buildErrorJson(-1, "图片验证码解析失败：-1001", "");
                    try {
                        is = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        if (bitmap == null) {
                            result = buildErrorJson(-1, "图片验证码解析失败：-1002", "");
                        } else {
                            String image = StringUtils.bitmapToString(bitmap);
                            // The bitmap is recycled right after conversion because only its
                            // string form is returned.
                            bitmap.recycle();
                            result = buildErrorJson(0, "", image);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = buildErrorJson(-1, "图片验证码解析失败：-1003", "");
                    }
                } else {
                    in = new BufferedReader(new InputStreamReader(new EofStopInputStream(conn.getInputStream())));
                    StringBuffer sb = new StringBuffer();
                    String lineSep = System.getProperty("line.separator");
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        sb.append(lineSep);
                    }
                    // Cookies are read only on this successful text path, after the whole body has
                    // been consumed.
                    saveCookies(conn);
                    result = sb.toString();
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            result = buildErrorJson(-1, "网络连接失败，请稍后再试", "");
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            result = buildErrorJson(-1, "网络连接超时，请稍后再试", "");
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            result = buildErrorJson(-1, "主机连接失败，请稍后再试", "");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result = buildErrorJson(-1, "网络请求重定向，请稍后再试", "");
        } catch (SSLHandshakeException e) {
            e.printStackTrace();
            String errMsg = "网络连接受限，请稍后再试";
            // The message is checked for both empty and the literal text "null". Two known
            // platform messages map to advice about the network or the device clock; any other
            // message is appended in brackets.
            if (!TextUtils.isEmpty(e.getMessage()) && !"null".equals(e.getMessage())) {
                if (e.getMessage().contains("Trust anchor for certification path not found")) {
                    errMsg = "网络连接受限，请切换至可信的网络环境";
                } else if (e.getMessage().contains("Could not validate certificate")) {
                    errMsg = "网络连接受限，请检查您手机的时间是否设置正常";
                } else {
                    errMsg = errMsg + "[" + e.getMessage() + "]";
                }
            }
            result = buildErrorJson(-1, errMsg, "");
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is appended in brackets only when it has real text. A null
            // message adds no suffix, while "timeout" adds "[timeout]".
            result = buildErrorJson(-1, "网络请求异常，请稍后再试" + (
                            (TextUtils.isEmpty(e.getMessage()) || "null".equals(e.getMessage())) ?
                                    "" : ("[" + e.getMessage() + "]")
                    )
            , "");
        } finally {
            // Close failures are only printed and never change result; the readers are closed
            // before the connection is disconnected.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                out.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * 构建http请求参数
     *
     * @param list 请求参数列表
     * @return 返回格式为name1=value1&name2=value2...
     */
    public static String buildQuery(List<Pair<String, String>> list) {
        // Pairs that are null, or whose name StringUtils.isEmpty rejects, are skipped, and a null
        // value becomes an empty value. Both sides are UTF-8 URL-encoded, so [("a","1
        // 2"),("b",null)] gives "a=1+2&b=". A null list, or one with no usable pair, gives "".
        StringBuilder query = new StringBuilder();
        if (list != null) {
            for (Pair<String, String> pair : list) {
                if (pair != null && !StringUtils.isEmpty(pair.first)) {
                    try {
                        query.append(URLEncoder.encode(pair.first, "UTF-8"));
                        query.append("=");
                        query.append(URLEncoder.encode(pair.second == null ? "" : pair.second, "UTF-8"));
                        query.append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // An encoding failure abandons the whole query and returns "" rather than
                        // a partial string.
                        return "";
                    }
                }
            }

            // 去除最后一个&字符
            if (query.toString().endsWith("&")) {
                query.deleteCharAt(query.length() - 1);
            }
        }
        return query.toString();
    }

    /**
     * 从Set-Cookie中读取WMUSS并保存到PassManager
     *
     * @param connection url connection对象
     */
    private static void saveCookies(HttpURLConnection connection) {
        // Only the first header whose name matches Set-Cookie is used, and within it only the
        // first value starting exactly with "WMUSS=".
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields == null) return;
        List<String> cookies = null;
        // Header names are matched in any case: "Set-Cookie", "Set-cookie" and "set-cookie" alike.
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(entry.getKey())) {
                cookies = entry.getValue();
                break;
            }
        }
        if (cookies != null && cookies.size() > 0) {
            for (String cookie : cookies) {
                if (!TextUtils.isEmpty(cookie) && cookie.startsWith("WMUSS=")) {
                    // The stored value is the text between the six-character "WMUSS=" prefix and
                    // the first ";" or the end, URL-decoded. For example, "WMUSS=a%3Db; path=/"
                    // stores "a=b".
                    int end = cookie.indexOf(";");
                    if (end < 0) {
                        end = cookie.length();
                    }
                    String WMUss = String.valueOf(cookie.subSequence(6, end));
                    PassManager.getInstance().setWMUss(URLDecoder.decode(WMUss));
                    break;
                }
            }
        }
    }

    /**
     * errno is written as a quoted string and errmsg as an escaped JSON string (null gives ""). For
     * example, (-1, "x", "") gives {errno:"-1",errmsg:"x",data:""}.
     */
    private static String buildErrorJson(int errno, String errmsg, String data) {
        return "{errno:\"" + errno + "\",errmsg:" + JSONObject.quote(errmsg) + ",data:\"" + data + "\"}";
    }

    /**
     * 读到流末尾后不再继续读取底层流
     */
    private static final class EofStopInputStream extends FilterInputStream {

        /**
         * Set once the wrapped stream returns -1 and never cleared, so later reads return -1
         * without touching the wrapped stream again.
         */
        private boolean endReached;

        public EofStopInputStream(final InputStream in) {
            super(in);
        }

        @Override
        public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            // FilterInputStream.read(byte[]) delegates to this three-argument form, so the readers
            // built on it go through this check.
            if (!this.endReached) {
                final int c = super.read(buffer, byteOffset, byteCount);
                if (c != -1) return c;
            }

            this.endReached = true;
            return -1;
        }
    }
}

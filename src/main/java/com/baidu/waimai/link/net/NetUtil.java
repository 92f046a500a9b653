/*
 * Network helpers for the link code. They provide a blocking HTTP request that picks a carrier
 * proxy from the active APN and returns status and body in a ResultModel, URL query building, and
 * lookups of Wi-Fi state, cellular class and operator code used in WsConnection's URL. request
 * reads its response through EndOnceInputStream and closes its stream, reader and connection in a
 * finally block.
 */
package com.baidu.waimai.link.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.waimai.link.model.ResultModel;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public final class NetUtil {

    /**
     * Exceptions during the request are caught. url and body are always recorded, and errno holds
     * the HTTP status once a response code was read. reason holds the first error-body line or the
     * exception text, and response is filled only on 200.
     */
    public static ResultModel request(Context context, String method, String url,
                                      String requestBody) {
        ResultModel resultModel = new ResultModel();
        resultModel.setUrl(url);
        resultModel.setRequestBody(requestBody);

        HttpURLConnection connection = null;
        OutputStream out = null;
        BufferedReader reader = null;
        try {
            Proxy proxy = null;

            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            // The APN name from the active network's extra info picks the proxy. The listed wap
            // prefixes get a fixed HTTP proxy and the listed net prefixes get none. Any other APN
            // gets one only when the system default proxy host matches one of the two known
            // addresses.
            if (netInfo != null && netInfo.getExtraInfo() != null) {
                String apnName = netInfo.getExtraInfo().toLowerCase();
                if (apnName != null) {
                    if (apnName.startsWith("cmwap") || apnName.startsWith("uniwap")
                            || apnName.startsWith("3gwap")) { // 移动联通wap
                        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
                    } else if (apnName.startsWith("ctwap")) { // 电信wap
                        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
                    } else if (apnName.startsWith("cmnet") || apnName.startsWith("uninet")
                            || apnName.startsWith("ctnet") || apnName.startsWith("3gnet")) {
                        // 移动联通电信net
                    } else {// 其他接入点：按系统默认代理判断
                        String host = android.net.Proxy.getDefaultHost();
                        // For the first address the system default port is kept; for the second,
                        // port 80 is used regardless.
                        int port = android.net.Proxy.getDefaultPort();
                        if (host != null && host.length() > 0) {
                            if ("10.0.0.172".equals(host.trim())) {
                                proxy = new Proxy(Proxy.Type.HTTP,
                                        new InetSocketAddress("10.0.0.172", port));
                            } else if ("10.0.0.200".equals(host.trim())) {
                                proxy = new Proxy(Proxy.Type.HTTP,
                                        new InetSocketAddress("10.0.0.200", 80));
                            }
                        }
                    }
                }
            }
            if (null != proxy) {
                connection = (HttpURLConnection) new URL(url).openConnection(proxy);
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
            }
            // Reads time out after 15 s and connects after 30 s. Either timeout throws into the
            // catch, which leaves errno unset.
            connection.setReadTimeout(15 * 1000);
            connection.setConnectTimeout(30 * 1000);
            connection.setRequestMethod(method);
            if ("POST".equalsIgnoreCase(method)) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // A body is written only for POST with a non-empty body, using its bytes in the
                // platform default charset and a fixed length that matches them. GET and other
                // methods send no body.
                if (requestBody != null && !requestBody.isEmpty()) {
                    connection.setUseCaches(false);
                    byte[] bytes = requestBody.getBytes();
                    connection.setFixedLengthStreamingMode(bytes.length);
                    out = new BufferedOutputStream(connection.getOutputStream());
                    out.write(bytes);
                    out.flush();
                }
            } else {
                connection.setDoInput(true);
                connection.setDoOutput(false);
            }
            connection.connect();

            int respCode = connection.getResponseCode();
            StringBuffer sb = new StringBuffer();

            if (respCode == HttpURLConnection.HTTP_OK) {
                InputStream inStream = new EndOnceInputStream(connection.getInputStream());
                reader = new BufferedReader(new InputStreamReader(inStream));
                String lineBreak = System.getProperty("line.separator");
                String line;
                // Lines are rejoined with the platform separator, so a trailing one is always
                // added: body "a\nb" becomes "a\nb\n" where the separator is "\n".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append(lineBreak);
                }
                resultModel.setResponse(sb.toString());
            } else {
                InputStream errStream = connection.getErrorStream();
                if (errStream != null) {
                    InputStream inStream = new EndOnceInputStream(errStream);
                    reader = new BufferedReader(new InputStreamReader(inStream));
                    String lineBreak = System.getProperty("line.separator");
                    // Only the first line of the error body is kept; an empty error body gives the
                    // text "null" plus the separator.
                    sb.append(reader.readLine());
                    sb.append(lineBreak);
                    resultModel.setReason(sb.toString());
                }
            }
            resultModel.setErrno(String.valueOf(respCode));
        } catch (Exception e) {
            // On an exception, errno stays unset and reason holds the exception text.
            e.printStackTrace();
            resultModel.setReason(e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return resultModel;
    }

    /**
     * Null entries and empty keys are skipped, and a null value becomes empty. Both sides are
     * UTF-8 form-encoded and the trailing "&" is removed, so ("a","1 2"),("b",null) gives
     * "a=1+2&b=". A null list gives "".
     */
    public static String buildQueryString(List<Pair<String, String>> pairs) {
        StringBuilder query = new StringBuilder();
        if (pairs != null) {
            for (Pair<String, String> pair : pairs) {
                if (pair != null && !TextUtils.isEmpty(pair.first)) {
                    try {
                        query.append(URLEncoder.encode(pair.first, "UTF-8"));
                        query.append("=");
                        query.append(URLEncoder.encode(pair.second == null ? "" : pair.second,
                                "UTF-8"));
                        query.append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // An encoding failure discards every pair and returns an empty string.
                        return "";
                    }
                }
            }
            if (query.toString().endsWith("&")) {
                query.deleteCharAt(query.length() - 1);
            }
        }
        return query.toString();
    }

    /**
     * 在url后拼接参数，url已以"?"或"&"结尾时直接拼接
     */
    public static String getQueryUrl(String url, RequestParams params) {
        String query = buildQueryString(params.getParams());
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * Returns false for a null context, no connectivity service, no active network or any
     * exception; it is true only when the active network is connected and of Wi-Fi type.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo netInfo = null;
        try {
            if (context != null) {
                ConnectivityManager connectManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectManager != null) {
                    netInfo = connectManager.getActiveNetworkInfo();
                }
            }
        } catch (Exception e) {
            return false;
        }
        if (netInfo == null) {
            return false;
        }
        try {
            return netInfo.isConnected()
                    && (netInfo.getType() == ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps the telephony network type to a coarse class: 1, 2 or 3 for the grouped types below. It
     * returns 0 for a null context or manager and for unknown or unlisted types. The raw numbers
     * stand for the constants named in their trailing comments.
     */
    public static int networkType(Context context) {
        if (context == null) {
            return 0;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return 0;
        }
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case 14: // TelephonyManager.NETWORK_TYPE_EHRPD:
            case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
                return 2;

            case 13: // TelephonyManager.NETWORK_TYPE_LTE:
                return 3;

            case 0: // TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return 0;
        }
    }

    /**
     * Returns the telephony manager's operator code, or an empty string when the context or
     * manager is null.
     */
    public static String networkOperator(Context context) {
        String networkOperatorId = "";
        if (context == null) {
            return networkOperatorId;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return networkOperatorId;
        } else {
            networkOperatorId = tm.getNetworkOperator();
        }
        return networkOperatorId;
    }

    /**
     * 读到流末尾后，之后的读取都直接返回-1，不再读取底层流
     */
    private static final class EndOnceInputStream extends FilterInputStream {

        /**
         * Set on the first -1 from the array read. Only this three-argument read is guarded, so
         * single-byte reads and skip still reach the wrapped stream.
         */
        private boolean eof;

        public EndOnceInputStream(InputStream in) {
            super(in);
        }

        @Override
        public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            if (!eof) {
                int count = super.read(buffer, byteOffset, byteCount);
                if (count != -1) {
                    return count;
                }
            }

            eof = true;
            return -1;
        }

    }
}

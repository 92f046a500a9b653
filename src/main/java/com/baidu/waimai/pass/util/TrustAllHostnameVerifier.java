/*
 * Delegates every hostname check to the platform default verifier, captured at class load before
 * HttpUtils installs this class, so verify never calls itself.
 */
package com.baidu.waimai.pass.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 交由平台默认校验器处理的主机名校验器
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * 使用平台默认的主机名校验结果
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}

/*
 * X509 trust manager whose server checks and accepted-issuer list come from the platform default
 * trust store, which defaultTrustManager looks up afresh on every call. checkClientTrusted logs
 * each certificate's fields and returns normally.
 */
package com.baidu.waimai.pass.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验证书的管理类
 */
public final class TrustAllManager implements X509TrustManager {

    /**
     * Initializing the factory with a null KeyStore selects the system default trust store, and
     * the first X509TrustManager it offers is returned. Any lookup failure surfaces as
     * CertificateException, so callers see it as a certificate error.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // A failed lookup yields an empty issuer array, because this method cannot throw a checked
        // exception.
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain the default manager rejects throws CertificateException, which aborts the TLS
        // handshake; in HttpUtils this reaches the SSLHandshakeException handler.
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null chain skips logging; either way, a line with authType is still logged before
        // returning.
        if (chain != null) {
            for (int i = 0; i < chain.length; ++i) {
                X509Certificate cert = chain[i];
                int version = cert.getVersion();
                String sinname = cert.getSigAlgName();
                String type = cert.getType();
                String algorname = cert.getPublicKey().getAlgorithm();
                BigInteger serialnum = cert.getSerialNumber();
                String principalname = cert.getIssuerDN().getName();

                Log.i("TrustAllManager", "version=" + version + ", "
                        + "sinname=" + sinname + ", "
                        + "type=" + type + ", "
                        + "algorname=" + algorname + ", "
                        + "serialnum=" + serialnum + ", "
                        + "principalname=" + principalname);
            }
        }
        Log.e("TrustAllManager", "checkClientTrusted. authType=" + authType);
    }
}

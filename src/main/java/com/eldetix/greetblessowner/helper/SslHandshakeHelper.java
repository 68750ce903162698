package com.eldetix.greetblessowner.helper;

import com.eldetix.network.SslUtils;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sets the TLS defaults of HttpsURLConnection, used by the libraries that don't go through the
 * app's OkHttp client (downloads, web pages): the platform's trusted certificates and host check.
 */
public class SslHandshakeHelper {

    public static void handleSSLHandshake() {
        HttpsURLConnection.setDefaultSSLSocketFactory(SslUtils.getSSLSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(SslUtils.getHostnameVerifier());
    }
}

/*
 * Builds SSLSocketFactory instances for HTTPS. One trusts the platform's default CA store. The
 * other trusts only a single X.509 certificate read from a stream, which getInputStream can supply
 * from the app's bundled assets. Both pass null key managers, so no client certificate is
 * presented. Checked failures are rethrown as RuntimeException, so a caller never receives a
 * half-built factory.
 */
package com.eldetix.network;

import com.valsavan.base.app.App;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL证书工具
 */

public class SslUtils {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] createTrustManagers() throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory fall back to the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }


    public static SSLSocketFactory getSSLSocketFactory(InputStream inputStream) {
        SSLContext sSLContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate ca;
            try {
                // The finally closes the stream whether or not parsing succeeds, so the caller
                // hands over ownership of it.
                ca = certificateFactory.generateCertificate(inputStream);
            } finally {
                inputStream.close();
            }
            //Create a KeyStome containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; adding an entry before any load would
            // throw.
            keyStore.load(null, null);
            // The store holds only this one entry, so the trust managers accept only chains
            // anchored at this certificate.
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sSLContext = SSLContext.getInstance("SSL");
            sSLContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sSLContext != null ? sSLContext.getSocketFactory() : null;
    }


    public static InputStream getInputStream() {
        InputStream inputStream = null;
        try {
            // The caller owns the returned stream; passing it to getSSLSocketFactory(InputStream)
            // closes it.
            inputStream = App.context.getAssets().open("yunshun56.com.crt");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return inputStream;
    }



}

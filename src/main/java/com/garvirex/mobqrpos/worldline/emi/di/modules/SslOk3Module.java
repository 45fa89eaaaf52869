/*
 * Builds a TLSv1.2 socket factory that trusts only the certificate in raw resource R.raw.mrlpay,
 * and keeps the matching X509 trust manager in a static field. A single static method loads the
 * certificate into an empty keystore, initialises a trust manager factory with it, stores its
 * first trust manager, and returns the socket factory from an SSLContext built on those trust
 * managers; on any caught exception it returns null.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;

import com.garvirex.mobqrpos.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslOk3Module {

    /**
     * Static, so it is shared across the process; it stays null until a call gets past tmf.init,
     * and each later call overwrites it.
     */
    private static X509TrustManager trustManager;

    private static SSLSocketFactory getSSLSocketFactory(Context context) {
        try {
            // Load CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The stream is closed in the finally block below even if generateCertificate throws.
            InputStream caInput = context.getResources().openRawResource(R.raw.mrlpay);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {

                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // A null stream and password give an empty, loaded keystore; without this,
            // setCertificateEntry throws KeyStoreException.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // Set before the SSLContext is built, so if SSLContext.getInstance or init throws, the
            // field still holds this trust manager while the method returns null.
            trustManager = (X509TrustManager) tmf.getTrustManagers()[0];

            // Create an SSLContext that uses our TrustManager
            SSLContext context1 = SSLContext.getInstance("TLSv1.2");
            // Null key managers send no client certificate; null SecureRandom picks the default
            // source.
            context1.init(null, tmf.getTrustManagers(), null);
            SSLEngine sslEngine = context1.createSSLEngine();
            sslEngine.setEnabledProtocols(new String[]{"TLSv1.2"});

            return context1.getSocketFactory();

        } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
        }
        // Reached only after one of the caught exceptions; callers get null instead of a socket
        // factory.
        return null;
    }
}

/*
 * Builds TLS plumbing from one bundled certificate. getTrustManagerFactory creates an
 * uninitialised factory, getSSLSocketFactory initialises it with a keystore holding only the
 * R.raw.esbprod certificate and builds a TLSv1.2 socket factory from it, and x509TrustManager
 * reads the first trust manager from that same factory. Because getTrustManagers fails before
 * init, x509TrustManager must receive a factory that getSSLSocketFactory has already initialised,
 * so all three calls rely on sharing one TrustManagerFactory instance.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;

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

public class SSLCertModule {

    @ApplicationScope
    public SSLSocketFactory getSSLSocketFactory(Context context, TrustManagerFactory tmf) {

        try {
            // Load CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Reads the DER or PEM encoded certificate bundled as raw resource R.raw.esbprod.
            InputStream caInput = context.getResources().openRawResource(R.raw.esbprod);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {

                // Closing in finally releases the stream even when generateCertificate throws
                // CertificateException.
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null stream and password creates an empty keystore; setCertificateEntry
            // throws KeyStoreException if the store was never loaded.
            keyStore.load(null, null);
            // This single entry becomes the only trust anchor, so the trust managers that tmf.init
            // produces accept only chains ending in this certificate, not the platform's default
            // roots.
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context1 = SSLContext.getInstance("TLSv1.2");
            // Null key managers means no client certificate is offered, and a null SecureRandom
            // selects the default source.
            context1.init(null, tmf.getTrustManagers(), null);
            SSLEngine sslEngine = context1.createSSLEngine();
            sslEngine.setEnabledProtocols(new String[]{"TLSv1.2"});

            // Sockets from this factory validate servers with the trust managers of the shared
            // tmf.
            return context1.getSocketFactory();

        } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
        }
        // Reached only when one of the caught exceptions occurs; the generated factory's
        // checkNotNull then turns the null into a NullPointerException.
        return null;
    }

    @ApplicationScope
    public X509TrustManager x509TrustManager(TrustManagerFactory tmf) {
        // Takes index 0 as the X509 trust manager; tmf.getTrustManagers throws
        // IllegalStateException unless tmf.init has already run in getSSLSocketFactory.
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    @ApplicationScope
    public TrustManagerFactory getTrustManagerFactory() {
        String tmfAlgorithm = null;
        TrustManagerFactory tmf = null;

        tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

        try {
            // On NoSuchAlgorithmException tmf stays null and is returned, which the generated
            // factory's null check rejects.
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        } catch (NoSuchAlgorithmException e) {
        }
        return tmf;
    }


}

/*
 * Runs one HTTPS request per subscription and returns the response body as text, either through an
 * RxJava Observable (loadData) or a Single (loadDataUsingSingle). Both pick the base URL and HTTP
 * method from params[0] and send params[1] as the body for posts. Both connect through
 * getSSLSocketFactory and read the reply with convertStreamToString. Observable.create and
 * Single.create run their OnSubscribe when subscribed, so the network work happens on whichever
 * thread subscribes.
 */
package com.garvirex.mobqrpos.worldline.main_screen;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

public class DataModal {

    /**
     * Emits the body, or the "no_internet" marker when offline, as a normal value; exceptions go
     * to onError.
     */
    public static Observable<String> loadData(final String[] params, final Context context) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    URL url;
                    HttpsURLConnection urlConnection;
                    try {
                        if (!Utility.isNetworkAvailable(context)) {
                            subscriber.onNext("no_internet");
                        } else {
                            String baseurl="";
                            // Only "GET" and "POST" choose a URL; any other value leaves baseurl
                            // empty, so new URL throws MalformedURLException and the subscriber
                            // gets onError.
                            if (params[0].equals("GET")) {
                                baseurl= ProductionUrl.baseurl_get;
                            } else if (params[0].equals("POST")) {
                                baseurl= ProductionUrl.baseurl_post;
                            }
                            url = new URL(baseurl);
                            urlConnection = (HttpsURLConnection) url.openConnection();
                            urlConnection.setRequestProperty("Origin", "https://wallet-app.example");
                            urlConnection.setRequestProperty("Content-Type", "application/json");
                            urlConnection.setSSLSocketFactory(getSSLSocketFactory(context));
                            if (params[0].equals("GET")) {
                                urlConnection.setRequestMethod("GET");
                            } else if (params[0].equals("POST")) {
                                urlConnection.setRequestMethod("POST");
                                urlConnection.setDoOutput(true);
                                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                                // params[1] is the request body, encoded as UTF-8, so POST calls
                                // need an array of at least two elements.
                                wr.write(params[1].getBytes("UTF-8"));
                                wr.flush();
                                wr.close();
                            }
                            // Any status other than exactly 200 reads the error stream, and its
                            // text is emitted through onNext like a success, so callers must tell
                            // errors apart by the body.
                            subscriber.onNext(convertStreamToString(urlConnection.getResponseCode() != 200 ? urlConnection.getErrorStream() : urlConnection.getInputStream()));
                        }
                    } catch (SSLHandshakeException e) {
                        subscriber.onError(e);
                    } catch (IOException e) {
                        subscriber.onError(e);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                } catch (Exception error) {
                    subscriber.onError(error);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike loadData, delivers no marker string: being offline and every request failure both
     * arrive as onError with a localized message.
     */
    public static Single<String> loadDataUsingSingle(final String[] params, final Context context) {
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                try {
                    URL url;
                    HttpsURLConnection urlConnection;
                    if (!Utility.isNetworkAvailable(context)) {
                        subscriber.onError(new Exception(context.getResources().getString(R.string.no_internet)));
                    } else {
                        try {
                            String baseurl="";
                            // Only "GET_OFFER" sets a URL, and with it none of the method branches
                            // below match, so the connection keeps HttpURLConnection's default
                            // GET. Any other value leaves baseurl empty, new URL throws, and the
                            // caller receives the try_again message.
                            if (params[0].equals("GET_OFFER")) {
                                baseurl= ProductionUrl.baseurl_notify_hist;
                            }
                            url = new URL(baseurl);
                            urlConnection = (HttpsURLConnection) url.openConnection();
                            urlConnection.setRequestProperty("Origin", "https://wallet-app.example");
                            urlConnection.setRequestProperty("Content-Type", "application/json");
                            urlConnection.setSSLSocketFactory(getSSLSocketFactory(context));
                            // Bounds only the connect phase, at 5000 ms; reading the reply has no
                            // timeout set here.
                            urlConnection.setConnectTimeout(5 * 1000);
                            if (params[0].equals("GET")) {
                                urlConnection.setRequestMethod("GET");
                            } else if (params[0].equals("POST")||params[0].equals("POST_FCM")) {
                                urlConnection.setRequestMethod("POST");
                                urlConnection.setDoOutput(true);
                                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                                // writeBytes keeps only the low eight bits of each char, so this
                                // path sends params[1] one byte per char rather than as UTF-8.
                                wr.writeBytes(params[1]);
                                wr.flush();
                                wr.close();
                            }
                            subscriber.onSuccess(convertStreamToString(urlConnection.getResponseCode() != 200 ? urlConnection.getErrorStream() : urlConnection.getInputStream()));
                        } catch (SSLHandshakeException e) {
                            // Every failure in the request is reduced to the same try_again
                            // message, and the original exception is not passed on.
                            subscriber.onError(new Exception(context.getResources().getString(R.string.try_again)));
                        } catch (IOException e) {
                            subscriber.onError(new Exception(context.getResources().getString(R.string.try_again)));
                        } catch (Exception e) {
                            subscriber.onError(new Exception(context.getResources().getString(R.string.try_again)));
                        }
                    }
                } catch (Exception error) {
                    subscriber.onError(error);
                }
            }
        });
    }


    /*Protect Connection*/
    public static SSLSocketFactory getSSLSocketFactory(Context context) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, GooglePlayServicesNotAvailableException, KeyManagementException, GooglePlayServicesRepairableException {
        // Parses the single X.509 certificate bundled as a raw resource; the TLS context below
        // checks server chains against it alone.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = context.getResources().openRawResource(R.raw.mrlpay);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        /* Create a KeyStore containing our trusted CAs. */
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null initializes an empty keystore, which is required before
        // setCertificateEntry can be called.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("irctc_wl", ca);
        /* Create a TrustManager that trusts the CAs in our KeyStore. */
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // The trust managers come only from this one-entry keystore, so a server whose chain does
        // not lead to the bundled certificate fails the handshake with SSLHandshakeException.
        tmf.init(keyStore);

        /* Use a TLS 1.2 context */
        ProviderInstaller.installIfNeeded(context);
        // The ProviderInstaller.installIfNeeded call just before this updates the security
        // provider through Google Play services and is the source of the two Play services
        // exceptions declared above; the context is then fixed to TLS 1.2.
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, tmf.getTrustManagers(), null);
        SSLEngine engine = sslContext.createSSLEngine();
        engine.setEnabledProtocols(new String[]{"TLSv1.2"});
        return sslContext.getSocketFactory();
    }

    /**
     * Reads the stream one char at a time until the end of the stream. An IOException stops the
     * loop and the text read so far is returned, and the stream is closed in every case.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        int line=0;
        try {
            while (( line = reader.read()) != -1) {
                sb.append((char) line);
            }
        } catch (IOException e) {
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }

}

/*
 * Network helper built on LpT2 with three jobs: it reports whether a connected active network
 * exists, opens HTTP connections with fixed settings, and reads a connection's whole response body
 * into a byte array. On API levels below 19 the constructor creates a coM1 socket factory, which
 * case__4 sets on each HTTPS connection. On newer levels, connections keep the platform default
 * factory.
 */
package com.google.android.gms.measurement.service;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import com.google.android.gms.measurement.internal.LPT1;

public final class COM6 extends LpT2 {
    // Custom socket factory, only used below API level 19.
    private final SSLSocketFactory goto_;

    public COM6(LPT1 helper) {
        super(helper);
        SSLSocketFactory factory;
        if (Build.VERSION.SDK_INT < 19) {
            factory = new coM1();
        } else {
            factory = null;
        }
        this.goto_ = factory;
    }

    @Override
    protected final boolean continue_() {
        return false;
    }

    public final boolean new_() {
        finally_();
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Treated as no connection.
        }
        // getActiveNetworkInfo returns null when there is no default network; a network that
        // exists but is still connecting also yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    protected final HttpURLConnection case__4(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection;
            // The factory is set only when one was created (API below 19) and the connection is
            // HTTPS; plain HTTP connections are left unchanged.
            if (!(this.goto_ == null || !(openConnection instanceof HttpsURLConnection))) {
                ((HttpsURLConnection) openConnection).setSSLSocketFactory(this.goto_);
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            // setDefaultUseCaches changes the default for URLConnections created afterwards, not
            // only for this one.
            httpURLConnection.setDefaultUseCaches(false);
            // Connect timeout is 60 s and read timeout is 61 s. Redirects are not followed, so a
            // 3xx response reaches the caller as it is.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        // Schemes that do not yield an HttpURLConnection, such as file:, end here.
        throw new IOException("Failed to obtain HTTP connection");
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; for example, a 2500-byte body arrives as
     * 1024, 1024 and 452 bytes. getInputStream throws IOException for error statuses. The stream
     * is closed in finally on every path, but the connection itself is not disconnected.
     */
    static byte[] case__3(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}

// Stand-in for the measurement SDK's TLS socket factory for old platform levels; delegates to the default factory.
package com.google.android.gms.measurement.service;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

final class coM1 extends SSLSocketFactory {
    private final SSLSocketFactory base = HttpsURLConnection.getDefaultSSLSocketFactory();

    public String[] getDefaultCipherSuites() {
        return base.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return base.getSupportedCipherSuites();
    }

    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return base.createSocket(s, host, port, autoClose);
    }

    public Socket createSocket(String host, int port) throws IOException {
        return base.createSocket(host, port);
    }

    public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
        return base.createSocket(host, port, local, localPort);
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        return base.createSocket(host, port);
    }

    public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
        return base.createSocket(host, port, local, localPort);
    }
}

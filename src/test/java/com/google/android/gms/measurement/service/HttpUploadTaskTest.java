/*
 * Runs HttpUploadTask against an in-process com.sun HttpServer on a loopback port. The server
 * records each request's Content-Encoding, Content-Length, X-A header and gunzipped body, and
 * answers 200 "ok" with header X-R. The task reports appId, status, error, body and response
 * headers to the COM1 callback, which puts them in a queue for the test thread to poll. The COM6
 * client wraps an LPT1 over a prN, and setUp calls protected_() on it before each test. Its
 * connections' timeouts, redirect setting and network check are also asserted directly.
 */
package com.google.android.gms.measurement.service;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.measurement.internal.LPT1;
import com.google.android.gms.measurement.internal.prN;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HttpUploadTaskTest {
    private HttpServer server;
    /**
     * Each queue holds four entries, and add throws once a queue is full, but each test adds at
     * most one request and one result.
     */
    private final BlockingQueue<Object[]> requests = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);
    /**
     * The five callback arguments are packed into one array so the test thread can poll for them
     * with a timeout.
     */
    private final COM1 callback = (appId, status, error, body, headers) -> results.add(new Object[] {appId, status, error, body, headers});
    private COM6 client;

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        // Copies in 256-byte chunks until read returns no bytes.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress() reports later. A backlog of
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up", exchange -> {
            // Reading the body through GZIPInputStream fails for a body that is not gzip, so a
            // decoded "payload" shows the upload was compressed.
            requests.add(new Object[] {exchange.getRequestHeaders().getFirst("Content-Encoding"),
                    exchange.getRequestHeaders().getFirst("Content-Length"), exchange.getRequestHeaders().getFirst("X-A"),
                    readAll(new GZIPInputStream(exchange.getRequestBody()))});
            exchange.getResponseHeaders().add("X-R", "r");
            // A length of 2 matches the two bytes of "ok", so the reply carries a Content-Length
            // rather than chunked encoding.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
        client = new COM6(new LPT1(prN.case__3(RuntimeEnvironment.getApplication(), null)));
        client.protected_();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, and each test then binds its own new port in
        // setUp.
        server.stop(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void uploadsGzipBodyAndHandsTheResultToTheCallback() throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/up");
        new HttpUploadTask(client, "app", url, "payload".getBytes(), Collections.singletonMap("X-A", "a"), callback).run();
        Object[] request = requests.poll(5, TimeUnit.SECONDS);
        assertEquals("gzip", request[0]);
        // Only the presence of Content-Length is checked, because its value is the compressed
        // size.
        assertNotNull(request[1]);
        assertEquals("a", request[2]);
        assertEquals("payload", new String((byte[]) request[3]));

        Object[] result = results.poll(5, TimeUnit.SECONDS);
        assertEquals("app", result[0]);
        assertEquals(200, result[1]);
        assertNull(result[2]);
        assertEquals("ok", new String((byte[]) result[3]));
        // Header names in the response map may differ in case, so the entry is found with
        // equalsIgnoreCase rather than by a map lookup.
        List<String> header = null;
        for (Map.Entry<String, List<String>> e : ((Map<String, List<String>>) result[4]).entrySet()) {
            if ("X-R".equalsIgnoreCase(e.getKey())) {
                header = e.getValue();
            }
        }
        assertEquals(Collections.singletonList("r"), header);
    }

    @Test
    public void connectionFailureReportsTheException() throws Exception {
        int port;
        // Binding port 0 and closing the socket straight away yields a port with nothing listening
        // on it.
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        new HttpUploadTask(client, "app", new URL("http://127.0.0.1:" + port + "/up"), null, null, callback).run();
        Object[] result = results.poll(5, TimeUnit.SECONDS);
        // When no connection is made, the callback receives status 0, the IOException and a null
        // body.
        assertEquals(0, result[1]);
        assertTrue(result[2] instanceof IOException);
        assertNull(result[3]);
    }

    @Test
    public void opensConfiguredConnectionsAndChecksNetwork() throws Exception {
        HttpURLConnection connection = client.case__4(new URL("http://127.0.0.1:1/"));
        // These timeouts (60000 ms and 61000 ms) and the disabled redirect following are what
        // case__4 sets on each connection it opens.
        assertEquals(60000, connection.getConnectTimeout());
        assertEquals(61000, connection.getReadTimeout());
        assertFalse(connection.getInstanceFollowRedirects());
        try {
            // A file: URL cannot give an HttpURLConnection, and case__4 reports it with an
            // IOException.
            client.case__4(new URL("file:///tmp/x"));
            fail();
        } catch (IOException expected) {
        }
        // new_() is true while Robolectric reports an active network.
        assertTrue(client.new_());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active NetworkInfo through the shadow ConnectivityManager makes new_()
        // return false.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(client.new_());
    }
}

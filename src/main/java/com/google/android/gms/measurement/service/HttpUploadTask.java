/*
 * Sends one HTTP request for an app id and posts the outcome to the client's scheduler as an
 * UploadResult that carries the callback. Headers from the map are added to the connection the
 * client opens. When there is a payload, it is compressed by the client's compressor and written
 * with a gzip Content-Encoding header and a fixed length. On success the result holds the response
 * code, the header fields and the body read by COM6.case__3. An IOException is returned in place
 * of a body, and any other throwable is rethrown after a result with neither has been posted.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.Com1;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

final class HttpUploadTask implements Runnable {
    private final COM1 callback;
    private final COM6 client;
    private final Map<String, String> headers;
    private final byte[] payload;
    private final String appId;
    private final URL url;

    /**
     * appId must be non-empty, and url and callback non-null. payload and headers may be null,
     * which skips the request body or the extra headers.
     */
    public HttpUploadTask(COM6 client, String appId, URL url, byte[] payload, Map<String, String> headers, COM1 callback) {
        this.client = client;
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.payload = payload;
        this.callback = callback;
        this.appId = appId;
        this.headers = headers;
    }

    public final void run() {
        this.client.finally_();
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        Map<String, List<String>> headerFields = null;
        // Stays 0, and headerFields stays null, if the failure comes before they are read; both
        // are passed on as they stand.
        int responseCode = 0;
        byte[] response;
        try {
            httpURLConnection = this.client.case__4(this.url);
            if (this.headers != null) {
                for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                    httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (this.payload != null) {
                byte[] compressed = this.client.getCompressor().compress(this.payload);
                this.client.goto_().break_().case__3("Uploading data. size", compressed.length);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.addRequestProperty("Content-Encoding", "gzip");
                // The declared length must match the bytes written, which is why it uses
                // compressed.length rather than payload.length.
                httpURLConnection.setFixedLengthStreamingMode(compressed.length);
                httpURLConnection.connect();
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(compressed);
                outputStream.close();
                // Closed successfully, so the failure paths must not close it again.
                outputStream = null;
            }
            // When there is no payload, connect was never called, and getResponseCode sends the
            // request itself.
            responseCode = httpURLConnection.getResponseCode();
            headerFields = httpURLConnection.getHeaderFields();
            response = COM6.case__3(httpURLConnection);
        } catch (IOException e) {
            // Non-null only when writing failed after getOutputStream and before a successful
            // close. An error while closing is logged and not thrown, so the result is still
            // posted.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    this.client.goto_().default_().case__4("Error closing HTTP compressed POST connection output stream. appId", Com1.case__3(this.appId), closeException);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Carries the exception instead of a body, together with any response code and header
            // fields read before the failure.
            this.client.getScheduler().case__5(new UploadResult(this.appId, this.callback, responseCode, e, null, headerFields));
            return;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    this.client.goto_().default_().case__4("Error closing HTTP compressed POST connection output stream. appId", Com1.case__3(this.appId), closeException);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            this.client.getScheduler().case__5(new UploadResult(this.appId, this.callback, responseCode, null, null, headerFields));
            // Rethrown only after the stream is closed, the connection is dropped and a result is
            // posted.
            throw th;
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        this.client.getScheduler().case__5(new UploadResult(this.appId, this.callback, responseCode, null, response, headerFields));
    }
}

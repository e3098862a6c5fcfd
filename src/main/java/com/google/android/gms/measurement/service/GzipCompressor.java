/*
 * Compresses a byte array into one complete gzip stream built in memory.
 */
package com.google.android.gms.measurement.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * The gzip step applied to an upload body before it is sent.
 */
final class GzipCompressor {
    final byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // Closing the gzip stream writes its trailer, so the bytes must not be read before this
        // call.
        gzip.close();
        out.close();
        return out.toByteArray();
    }
}

/*
 * Single-method callback given a name, an int status, a Throwable, a byte array and a header map.
 */
package com.google.android.gms.measurement.service;

import java.util.List;
import java.util.Map;

interface COM1 {
    void case__2(String name, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}

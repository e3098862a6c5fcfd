/*
 * Holds a name, origin and timestamp that can't change after construction, plus an expired flag
 * that is package-visible, starts false and is not final.
 */
package com.google.android.gms.measurement.service;

public final class UserPropertyRecord {
    public final String name;
    public final String origin;
    public final long timestamp;
    boolean expired;

    public UserPropertyRecord(String name, String origin, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.expired = false;
    }
}

package com.google.android.gms.measurement.internal;

/**
 * These are five package-visible longs that start at zero, with no checks.
 */
public final class prn {

    long boolean__2;
    long case__2;
    long class__2;
    long goto_;
    long public_;
}

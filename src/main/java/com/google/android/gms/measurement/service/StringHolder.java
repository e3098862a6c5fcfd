package com.google.android.gms.measurement.service;

/** Holds a single string value. */
final class StringHolder {
    /**
     * Set once in the constructor and may be null.
     */
    final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}

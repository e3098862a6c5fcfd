// Stand-in for an obfuscated ads-SDK internal: a flag key with its default value.
package com.google.android.gms.internal.ads;

public class Com7<T> {
    final T boolean__2;

    public Com7(T defaultValue) {
        this.boolean__2 = defaultValue;
    }
}

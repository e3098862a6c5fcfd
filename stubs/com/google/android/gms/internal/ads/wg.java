// Stand-in for an obfuscated ads-SDK internal: a background worker with a main and a cancel step.
package com.google.android.gms.internal.ads;

public abstract class wg {
    public abstract void boolean__2();

    public abstract void class__2();
}

// Stand-in for an obfuscated ads-SDK internal: the native image listener.
package com.google.android.gms.internal.ads;

public interface cON {
}

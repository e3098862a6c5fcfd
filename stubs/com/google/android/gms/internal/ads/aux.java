// Stand-in for an obfuscated ads-SDK internal: the ad metadata listener.
package com.google.android.gms.internal.ads;

public interface aux {
}

// Stand-in for an obfuscated ads-SDK internal: the click listener of a native custom template ad.
package com.google.android.gms.internal.ads;

public interface lpt1 {
}

// Stand-in for an obfuscated ads-SDK internal: the video options listener.
package com.google.android.gms.internal.ads;

public interface pt0 {
}

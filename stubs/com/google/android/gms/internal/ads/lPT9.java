// Stand-in for an obfuscated ads-SDK internal: the publisher ad view listener.
package com.google.android.gms.internal.ads;

public interface lPT9 {
}

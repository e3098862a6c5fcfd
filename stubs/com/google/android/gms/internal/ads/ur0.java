// Stand-in for an obfuscated ads-SDK internal: the native ad listener of a publisher ad view.
package com.google.android.gms.internal.ads;

public interface ur0 {
}

// Stand-in for an obfuscated ads-SDK internal: the ad listener of an ad loader.
package com.google.android.gms.internal.ads;

public interface qs0 {
}

// Stand-in for an obfuscated ads-SDK internal: an ad loader.
package com.google.android.gms.internal.ads;

public interface ts0 {
}

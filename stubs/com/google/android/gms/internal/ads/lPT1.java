// Stand-in for an obfuscated ads-SDK internal: a native ad as the loader delivers it.
package com.google.android.gms.internal.ads;

public interface lPT1 {
}

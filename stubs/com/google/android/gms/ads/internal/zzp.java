// Stand-in for an obfuscated ads-SDK internal: the native ad router.
package com.google.android.gms.ads.internal;

public class zzp extends zzc {
}

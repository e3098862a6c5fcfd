// Stand-in for an obfuscated ads-SDK internal: the ad framework options.
package com.google.android.gms.ads.internal;

public class zzv {
}

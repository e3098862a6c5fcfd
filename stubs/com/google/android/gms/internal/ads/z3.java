// Stand-in for an obfuscated ads-SDK internal: the ad request of an ad loader.
package com.google.android.gms.internal.ads;

public class z3 {
}

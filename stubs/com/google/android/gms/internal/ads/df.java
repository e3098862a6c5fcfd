// Stand-in for an obfuscated ads-SDK internal: a rewarded-video reward item.
package com.google.android.gms.internal.ads;

public class df {
}

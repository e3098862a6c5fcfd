// Stand-in for an obfuscated ads-SDK internal: a native custom ad handed to its loaded-listener.
package com.google.android.gms.internal.ads;

public class COm8 {
}

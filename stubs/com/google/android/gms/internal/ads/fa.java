// Stand-in for an obfuscated ads-SDK internal: the SDK's marker annotation for classes it keeps.
package com.google.android.gms.internal.ads;

public @interface fa {
}

// Stand-in for an obfuscated ads-SDK internal: a message handler of a web view ad.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzu {
    void zza(Object o, Map map);
}

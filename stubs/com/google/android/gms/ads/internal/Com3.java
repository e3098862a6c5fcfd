// Stand-in for an obfuscated ads-SDK internal: a native ad view holder.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.rf;

public class Com3 {
    public hg boolean__2;
    public rf class__2;
    public zzc public_;
}

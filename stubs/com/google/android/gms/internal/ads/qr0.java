// Stand-in for an obfuscated ads-SDK internal: an ad request parcel.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class qr0 {
    public Bundle short_;
    public final nk switch_ = new nk();
    public String long_;
}

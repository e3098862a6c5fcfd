// Stand-in for the ads SDK's MobileAds (the SDK with this old API is not served): it records nothing and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here, unlike the SDK, which starts itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}

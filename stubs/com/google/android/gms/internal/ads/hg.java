// Stand-in for an obfuscated ads-SDK internal: the ad request and response info behind an ad response.
package com.google.android.gms.internal.ads;

public class hg {
    public final qr0 case__2 = new qr0();
    public final Response boolean__2 = new Response();

    public static final class Response {
        public String super_;
    }
}

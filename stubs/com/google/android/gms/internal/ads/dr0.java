// Stand-in for an obfuscated ads-SDK internal: the ad event record that a listener fills in.
package com.google.android.gms.internal.ads;

public class dr0 {
    public String goto_;
    public final Part else_ = new Part();

    public static final class Part {
        public final Info interface_ = new Info();
    }

    public static final class Info {
        public String class__2;
    }
}

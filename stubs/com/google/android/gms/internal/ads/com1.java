// Stand-in for an obfuscated ads-SDK internal: a native custom template ad carried in an ad response.
package com.google.android.gms.internal.ads;

public class com1 implements cOM2 {
    @Override
    public String getCustomTemplateId() {
        return null;
    }
}

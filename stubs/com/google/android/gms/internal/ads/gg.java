// Stand-in for an obfuscated ads-SDK internal: an ad response as the ad managers show it.
package com.google.android.gms.internal.ads;

public class gg {
    public qp boolean__2;
    public String break_;
    public boolean import_;
    public boolean instanceof_;
    public boolean this_;
    public Object while_;
    public int throws_;

    public gg(hg info, Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    }
}

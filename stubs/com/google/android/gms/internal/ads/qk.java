// Stand-in for an obfuscated ads-SDK internal: a step that maps a JSON answer to a future.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface qk {
    hl case__2(Object o) throws JSONException;
}

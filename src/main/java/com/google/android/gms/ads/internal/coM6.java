/*
 * Singleton qk callback: when the JSON object has isSuccessful set to true, its appSettingsJson
 * string goes to zzbv.zzlj().else_().boolean__5. vk.case__3(null) is returned in every case that
 * does not throw.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.qk;
import com.google.android.gms.internal.ads.vk;

import org.json.JSONException;
import org.json.JSONObject;

final class coM6 implements qk {
    static final qk case__2 = new coM6();

    private coM6() {
    }

    @Override // com.google.android.gms.internal.ads.qk
    public final hl case__2(Object o) throws JSONException {
        JSONObject object = (JSONObject) o;
        if (object.optBoolean("isSuccessful", false)) {
            // A missing appSettingsJson key makes getString throw JSONException, which propagates
            // out of case__2.
            String string = object.getString("appSettingsJson");
            zzbv.zzlj().else_().boolean__5(string);
        }
        return vk.case__3(null);
    }
}

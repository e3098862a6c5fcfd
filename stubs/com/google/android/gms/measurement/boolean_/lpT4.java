// Stand-in for the measurement SDK's component-graph accessors; only the members this project calls.
package com.google.android.gms.measurement.boolean_;

import android.content.Context;

import com.google.android.gms.measurement.service.MainThreadChecker;

public interface lpT4 {
    Context getContext();
    com.google.android.gms.common.util.Com7 class__2();
    Com1 goto_();
    COm8 case__2();
    MainThreadChecker boolean__2();
}

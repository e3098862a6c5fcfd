package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.measurement.service.MainThreadChecker;

/**
 * Each accessor supplies its return type, which does not always match the getter name.
 */
public interface lpT4 {
    com.google.android.gms.common.util.Clock class__2();
    Context getContext();
    Com1 goto_();
    COm8 case__2();
    MainThreadChecker boolean__2();
}

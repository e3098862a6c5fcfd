// Stand-in for the measurement SDK's service-side engine (uploads, local store, app metadata); only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.measurement.service.ByteArrayFetcher;
import com.google.android.gms.measurement.service.ConditionalUserProperty;
import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.service.UserAttributeParcel;

public class LPT1 {
    private final prN kernel;
    private ByteArrayFetcher fetcher;

    public LPT1(prN kernel) {
        this.kernel = kernel;
    }

    public Context getContext() {
        return kernel.getContext();
    }

    public Com1 goto_() {
        return kernel.goto_();
    }

    public COm8 case__2() {
        return kernel.case__2();
    }

    public ByteArrayFetcher import_() {
        if (fetcher == null) {
            fetcher = new ByteArrayFetcher(this);
        }
        return fetcher;
    }

    public void stop() {
    }

    public void extends_() {
    }

    public void case__18(UserAttributeParcel attribute, ConditionalUserPropertyParcel record) {
    }

    public void storeUserAttribute(UserAttributeParcel attribute, ConditionalUserPropertyParcel record) {
    }

    public void storeEvent(ConditionalUserProperty property, ConditionalUserPropertyParcel record) {
    }

    public lpT6 getStore() {
        return kernel.short_();
    }

    public void noOp() {
    }

    public void assertInitialized() {
    }

    public void runTask(Runnable task) {
        task.run();
    }

    public void finish() {
    }

    Com8 throws_() {
        return kernel.continue_();
    }

    lpT6 switch_() {
        return kernel.short_();
    }

    LPT7 public_(ConditionalUserPropertyParcel record) {
        return null;
    }

    void case__8(LPt9 event) {
    }

    void public__2() {
    }

    void void_() {
    }

    void case__21(lPt5 property) {
    }

    void boolean__6(ConditionalUserPropertyParcel record) {
    }
}

package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;

import java.util.concurrent.Callable;

final class COm7 implements Callable {
    private final LPT1 boolean__2;
    private final ConditionalUserPropertyParcel case__2;

    COm7(LPT1 service, ConditionalUserPropertyParcel request) {
        this.boolean__2 = service;
        this.case__2 = request;
    }

    public final Object call() {
        LPT7 metadataBuilder = null;

        // The result of throws_() for the request's boolean__2 picks the source: public_ takes the
        // whole request, otherwise switch_() looks up by that value alone.
        if (this.boolean__2.throws_().native__2(this.case__2.name)) {
            metadataBuilder = this.boolean__2.public_(this.case__2);
        } else {
            metadataBuilder = this.boolean__2.switch_().boolean__5(this.case__2.name);
        }
        // Either source may give null; the caller then gets null back, not an exception.
        if (metadataBuilder == null) {
            this.boolean__2.goto_().float_().case__2("App info was null when attempting to get app instance id");
            return null;
        }
        return metadataBuilder.case__2();
    }
}

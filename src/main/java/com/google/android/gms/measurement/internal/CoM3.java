package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.EventParams;

import java.util.concurrent.Callable;

final class CoM3 implements Callable<byte[]> {
    private final com1 class__2;
    private final EventParams case__2;
    private final String boolean__2;

    CoM3(com1 owner, EventParams payload, String packageName) {
        this.class__2 = owner;
        this.case__2 = payload;
        this.boolean__2 = packageName;
    }

    public final byte[] call() {
        // extends_() runs on the owner's boolean__2 before the payload and package name are passed
        // on.
        this.class__2.boolean__2.extends_();
        return this.class__2.boolean__2.import_().getEventBytes(this.case__2, this.boolean__2);
    }
}

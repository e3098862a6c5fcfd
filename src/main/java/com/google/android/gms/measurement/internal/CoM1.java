package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.service.ServiceClient;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class CoM1 implements Runnable {
    private final cOM9 goto_;
    private final AtomicReference boolean__2;
    private final ConditionalUserPropertyParcel class__2;

    CoM1(cOM9 service, AtomicReference ref, ConditionalUserPropertyParcel request) {
        this.goto_ = service;
        this.boolean__2 = ref;
        this.class__2 = request;
    }

    public final void run() {
        // Holds the reference's monitor, which notify() below requires, so the waiter is woken
        // only after the result is set.
        synchronized (this.boolean__2) {
            try {
                ServiceClient client = this.goto_.goto_;
                if (client != null) {
                    // The call's result is stored even when null, replacing any earlier value.
                    this.boolean__2.set(client.getAppInstanceId(this.class__2));
                    String appInstanceId = (String) this.boolean__2.get();
                    // Only a non-null id goes to void_() and switch_().else_; int_() runs either
                    // way.
                    if (appInstanceId != null) {
                        this.goto_.void_().case__9(appInstanceId);
                        this.goto_.switch_().else_.case__3(appInstanceId);
                    }
                    this.goto_.int_();
                } else {
                    // The reference is left untouched here, so the woken thread sees its previous
                    // value.
                    this.goto_.goto_().default_().case__2("Failed to get app instance id");
                }
            } catch (RemoteException e) {
                this.goto_.goto_().default_().case__3("Failed to get app instance id", e);
            } finally {
                // Wake the thread waiting for the result on every path
                this.boolean__2.notify();
            }
        }
    }
}

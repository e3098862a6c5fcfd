/*
 * Runs a conditional-user-property query against the service client held by cOM9 and passes the
 * list back through a shared AtomicReference. That reference is both the result slot and the
 * monitor a caller waits on. The whole run body holds the monitor, so a waiting caller cannot
 * resume before a value is set or the body exits. A missing client and a RemoteException both log
 * and store an empty list, so the reference is not left unchanged on those paths.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.Com1;
import com.google.android.gms.measurement.internal.cOM9;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class AUX implements Runnable {
    private final cOM9 if_;
    /**
     * On each handled path the result is set before notify, so a woken caller reads the new value;
     * notify wakes only one waiter.
     */
    private final AtomicReference boolean__2;
    private final String class__2;
    private final String goto_;
    private final String public_;
    private final ConditionalUserPropertyParcel interface_;

    AUX(cOM9 service, AtomicReference reference, String origin, String name, String eventName, ConditionalUserPropertyParcel record) {
        this.if_ = service;
        this.boolean__2 = reference;
        this.class__2 = origin;
        this.goto_ = name;
        this.public_ = eventName;
        this.interface_ = record;
    }

    @Override
    public final void run() {
        // The waiting caller is notified on every path, including failures.
        synchronized (this.boolean__2) {
            try {
                ServiceClient service = this.if_.goto_;
                if (service == null) {
                    // No client is available, so this logs the origin through Com1.case__3
                    // together with name and eventName, and stores an empty list so the caller
                    // gets a non-null result.
                    this.if_.goto_().default_().case__5("Failed to get conditional properties", Com1.case__3(this.class__2), this.goto_, this.public_);
                    this.boolean__2.set(Collections.emptyList());
                    this.boolean__2.notify();
                    return;
                }
                // TextUtils.isEmpty is true for a null or empty origin. In that case the
                // app-scoped query runs and the parcel is passed to it; otherwise the
                // origin-scoped query runs without the parcel.
                if (TextUtils.isEmpty(this.class__2)) {
                    this.boolean__2.set(service.queryConditionalUserPropertiesForApp(this.goto_, this.public_, this.interface_));
                } else {
                    this.boolean__2.set(service.queryConditionalUserProperties(this.class__2, this.goto_, this.public_));
                }
                // Reached only after a query succeeded; int_ is not called on the failure paths.
                this.if_.int_();
                this.boolean__2.notify();
            } catch (RemoteException e) {
                // Logs the exception in the place where eventName is logged on the missing-client
                // path, then stores an empty list as that path does.
                this.if_.goto_().default_().case__5("Failed to get conditional properties", Com1.case__3(this.class__2), this.goto_, e);
                this.boolean__2.set(Collections.emptyList());
                this.boolean__2.notify();
            } catch (Throwable t) {
                // Any other Throwable leaves the reference as it was, so the woken caller may
                // still see its earlier value; the throwable is rethrown after notify.
                this.boolean__2.notify();
                throw t;
            }
        }
    }
}

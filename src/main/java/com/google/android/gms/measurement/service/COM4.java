/*
 * Runnable that, when run, calls extends_() on the owner's boolean__2 and then passes the
 * attribute and record to its case__18, in that order.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.com1;

final class COM4 implements Runnable {
    private final com1 goto_;
    private final UserAttributeParcel boolean__2;
    private final ConditionalUserPropertyParcel class__2;

    COM4(com1 owner, UserAttributeParcel attribute, ConditionalUserPropertyParcel record) {
        this.goto_ = owner;
        this.boolean__2 = attribute;
        this.class__2 = record;
    }

    @Override
    public final void run() {
        this.goto_.boolean__2.extends_();
        this.goto_.boolean__2.case__18(this.boolean__2, this.class__2);
    }
}

package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;

final class lPT7 implements Runnable {
    private final com1 class__2;
    private final ConditionalUserPropertyParcel boolean__2;

    /**
     * Holds the owner and the event until run executes.
     */
    lPT7(com1 owner, ConditionalUserPropertyParcel event) {
        this.class__2 = owner;
        this.boolean__2 = event;
    }

    @Override
    public final void run() {
        // extends_ runs before boolean__6 receives the event.
        class__2.boolean__2.extends_();
        class__2.boolean__2.boolean__6(boolean__2);
    }

}

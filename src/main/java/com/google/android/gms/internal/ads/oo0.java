/*
 * Connection-failure listener that, while holding the owner's boolean__2 lock, clears the owner's
 * public_, calls ko0.access$100 with null when class__2 is set, and wakes every thread waiting on
 * that lock.
 */
package com.google.android.gms.internal.ads;

import app.core.common.api.status.SignInStatusResult;

final class oo0 implements com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener {
    private final ko0 case__2;

    oo0(ko0 owner) {
        this.case__2 = owner;
    }

    @Override
    public final void onConnectionFailed(SignInStatusResult signInStatusResult) {
        synchronized (this.case__2.boolean__2) {
            this.case__2.public_ = null;
            if (this.case__2.class__2 != null) {
                ko0.access$100(this.case__2, null);
            }
            // notifyAll must run while the monitor is held, and waiters resume only after public_
            // is already null.
            this.case__2.boolean__2.notifyAll();
        }
    }
}

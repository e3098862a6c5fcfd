/*
 * When run, optionally passes the tracker's stored LPT3 to case__6 with true. It then logs an
 * event named _vs with origin auto if the new LPT3 differs from the previous one, and finally
 * stores the new LPT3 on the tracker and hands it to finally_().case__6. aUx.case__5 fills the
 * event bundle from the new LPT3, and the previous LPT3's fields are added under _pn, _pc and _pi.
 * A duration from new_() is added only when the check on else_() passes and case__6 was called in
 * this run.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.Com8;
import com.google.android.gms.measurement.internal.LPT3;
import com.google.android.gms.measurement.internal.aUx;

import android.os.Bundle;

final class AuX implements Runnable {
    private final aUx public_;
    private final boolean boolean__2;
    private final LPT3 class__2;
    private final LPT3 goto_;

    AuX(aUx tracker, boolean includePrevious, LPT3 previous, LPT3 current) {
        this.public_ = tracker;
        this.boolean__2 = includePrevious;
        this.class__2 = previous;
        this.goto_ = current;
    }

    @Override
    public final void run() {
        boolean endedSession;
        // Both branches call case__6 under the same condition. The endedSession flag only records
        // whether that call happened while the check passed, and it later decides whether the
        // duration is added.
        boolean enabled = this.public_.else_().default__2(this.public_.extends_().super_());
        if (enabled) {
            endedSession = this.boolean__2 && this.public_.class__2 != null;
            if (endedSession) {
                this.public_.case__6(this.public_.class__2, true);
            }
        } else {
            endedSession = false;
            if (this.boolean__2 && this.public_.class__2 != null) {
                this.public_.case__6(this.public_.class__2, true);
            }
        }
        // A null previous always counts as a change. Otherwise any difference in class__2,
        // boolean__2 or case__2 counts, with the last two compared through Com8.public__3. For
        // example, a previous LPT3 equal to the current one in all three skips the event, but the
        // tracker is still updated below.
        boolean changed = this.class__2 == null || this.class__2.class__2 != this.goto_.class__2 || !Com8.public__3(this.class__2.boolean__2, this.goto_.boolean__2) || !Com8.public__3(this.class__2.case__2, this.goto_.case__2);
        if (changed) {
            Bundle bundle = new Bundle();
            aUx.case__5(this.goto_, bundle, true);
            if (this.class__2 != null) {
                // _pn is written only when non-null, while _pc is written even when null.
                if (this.class__2.case__2 != null) {
                    bundle.putString("_pn", this.class__2.case__2);
                }
                bundle.putString("_pc", this.class__2.boolean__2);
                bundle.putLong("_pi", this.class__2.class__2);
            }
            // The check is repeated, but endedSession can only be true if the check also passed
            // above; a duration of 0 or less is dropped.
            if (this.public_.else_().default__2(this.public_.extends_().super_()) && endedSession) {
                long duration = this.public_.new_().super_();
                if (duration > 0) {
                    this.public_.final_().case__24(bundle, duration);
                }
            }
            this.public_.void_().class__4("auto", "_vs", bundle);
        }
        // Runs whether or not an event was logged, so the next comparison uses this LPT3 as
        // previous.
        this.public_.class__2 = this.goto_;
        this.public_.finally_().case__6(this.goto_);
    }
}

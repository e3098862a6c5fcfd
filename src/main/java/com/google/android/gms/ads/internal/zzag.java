/*
 * Wraps a lazily built delegate: run() creates it with x60.case__2 from the request config and the
 * application context, and every call is then forwarded to it. The constructor runs run() inline
 * unless xj.boolean__5() is true, in which case it passes itself as a Runnable to hh.case__2. The
 * latch joins the two sides, because the signal-string methods wait on it before reading the
 * delegate. Motion and (int, int, int) events that arrive before the delegate exists are queued.
 * They are replayed in arrival order just before the next forwarded call.
 */
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.Com7;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.js0;
import com.google.android.gms.internal.ads.lpT6;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.u60;
import com.google.android.gms.internal.ads.x60;
import com.google.android.gms.internal.ads.xj;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@fa
public final class zzag implements u60, Runnable {

    // released once creation of the delegate has finished, successfully or not
    private CountDownLatch interface_;
    // only needed while the delegate is created, cleared afterwards
    private Context goto_;
    /**
     * Request config read only by run(), for its public_ flag and its boolean__2 value; it is set
     * to null once creation ends.
     */
    private nk public_;
    /**
     * Stays null until run() succeeds, and stays null for good if x60.case__2 throws.
     */
    private final AtomicReference<u60> class__2;
    // events received before the delegate exists, replayed on its first use
    private final List<Object[]> boolean__2;

    private zzag(Context context, nk requestConfig) {
        boolean__2 = new Vector<>();
        class__2 = new AtomicReference<>();
        interface_ = new CountDownLatch(1);
        this.goto_ = context;
        public_ = requestConfig;
        js0.case__2();
        // In the inline branch the constructor does not return until creation has finished.
        if (xj.boolean__5()) {
            hh.case__2(this);
        } else {
            run();
        }
    }

    public zzag(zzbw adInternalState) {
        this(adInternalState.zzsp, adInternalState.zzbsp);
    }

    /**
     * Callers reach this only after seeing a non-null delegate, so get() inside the loop returns
     * it. Entries whose length is neither 1 nor 3 are skipped.
     */
    private final void boolean__2() {
        if (boolean__2.isEmpty()) {
            return;
        }
        // one element: a motion event; three elements: an (int, int, int) event
        for (Object[] arg : boolean__2) {
            if (arg.length == 1) {
                class__2.get().zza((MotionEvent) arg[0]);
            } else {
                if (arg.length != 3) {
                    continue;
                }
                class__2.get().zza(((Integer) arg[0]).intValue(),
                        ((Integer) arg[1]).intValue(),
                        ((Integer) arg[2]).intValue());
            }
        }
        // Clearing after the replay keeps the same events from being delivered twice.
        boolean__2.clear();
    }

    @Override
    public final void run() {
        try {
            boolean adidEnabled = public_.public_;
            Com7<Boolean> bool = lpT6.A;
            // True only when the config flag is set and the lpT6.A setting reads false. For
            // example, flag true and setting false gives true, while flag true and setting true
            // gives false.
            boolean adshield = !js0.public_().case__2(bool).booleanValue() && adidEnabled;
            x60 gdsi = x60.case__2(public_.boolean__2, case__2(goto_), adshield);
            class__2.set(gdsi);
        } finally {
            // The count-down sits in finally, so waiters are released even when creation throws.
            // They then find a null delegate and return "".
            interface_.countDown();
            // Drops the context and config references, which are not needed after creation.
            goto_ = null;
            public_ = null;
        }
    }

    /**
     * Prefers the application context, and falls back to the given context when
     * getApplicationContext returns null.
     */
    private static Context case__2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return context;
        }
        return applicationContext;
    }

    /**
     * Blocks until run() has counted down the latch. It returns false on interruption, after
     * logging it, and callers then return an empty string.
     */
    private final boolean case__3() {
        try {
            interface_.await();
            return true;
        } catch (InterruptedException e) {
            ik.class__3("Interrupted during GADSignals creation.", e);
            return false;
        }
    }

    @Override
    public final String zza(Context context) {
        // Returned when the wait was interrupted or creation left no delegate.
        String signals = "";
        if (case__3()) {
            u60 signalsOrNull = class__2.get();
            if (signalsOrNull != null) {
                // Queued events go to the delegate before it computes signals, so they count
                // toward the result.
                boolean__2();
                return signalsOrNull.zza(case__2(context));
            }
        }
        return signals;
    }

    @Override
    public final String zza(Context context, String clickGid, View view) {
        // Delegates with a null activity.
        return this.zza(context, clickGid, view, null);
    }

    @Override
    public final String zza(Context context, String clickGid, View view, Activity activity) {
        String result = "";
        if (case__3()) {
            u60 gdsiOrNull = class__2.get();
            if (gdsiOrNull != null) {
                boolean__2();
                return gdsiOrNull.zza(case__2(context), clickGid, view, activity);
            }
        }
        return result;
    }

    @Override
    public final void zza(int i, int i1, int i2) {
        // Unlike the string methods, this does not wait on the latch. It decides between
        // forwarding and queuing from the current delegate value.
        u60 delegate = class__2.get();
        if (delegate != null) {
            boolean__2();
            delegate.zza(i, i1, i2);
        } else {
            // Boxed into a three-element array, the shape the replay loop expects for this call.
            boolean__2.add(new Object[]{
                Integer.valueOf(i), Integer.valueOf(i1), Integer.valueOf(i2)});
        }
    }

    @Override
    public final void zza(MotionEvent event) {
        u60 delegate = class__2.get();
        if (delegate != null) {
            boolean__2();
            delegate.zza(event);
        } else {
            // A single-element array marks a motion event for the replay loop.
            boolean__2.add(new Object[]{event});
        }
    }

    @Override
    public final void zzb(View view) {
        // Views passed before the delegate exists are dropped, not queued, and this path triggers
        // no replay.
        u60 delegate = class__2.get();
        if (delegate != null) {
            delegate.zzb(view);
        }
    }
}

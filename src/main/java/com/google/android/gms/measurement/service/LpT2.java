package com.google.android.gms.measurement.service;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.COm8;
import com.google.android.gms.measurement.internal.Com1;
import com.google.android.gms.measurement.internal.LPT1;

/**
 * Base of the upload engine's components: the engine's context, logger, scheduler and gzip step,
 * and the check that the component was set up before use.
 */
abstract class LpT2 {
    protected final LPT1 helper;
    private final GzipCompressor compressor = new GzipCompressor();
    private boolean initialized;

    LpT2(LPT1 helper) {
        Preconditions.checkNotNull(helper);
        this.helper = helper;
    }

    /** True when the component sets itself up later; false lets protected_() mark it ready. */
    protected abstract boolean continue_();

    public final void protected_() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!continue_()) {
            this.initialized = true;
        }
    }

    protected final void finally_() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public Context getContext() {
        return this.helper.getContext();
    }

    public Com1 goto_() {
        return this.helper.goto_();
    }

    final COm8 getScheduler() {
        return this.helper.case__2();
    }

    final GzipCompressor getCompressor() {
        return this.compressor;
    }
}

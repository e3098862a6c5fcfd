/*
 * Callable that builds a y60 around the result of x60.case__2, given the loader's
 * boolean__2.boolean__2, its public_ value and false, and returns it as an Object.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.x60;
import com.google.android.gms.internal.ads.y60;

import java.util.concurrent.Callable;

final class RendererCreateTask implements Callable {
    private final zzbp loader;

    RendererCreateTask(zzbp loader) {
        this.loader = loader;
    }

    @Override
    public final Object call() {
        return new y60(x60.case__2(this.loader.boolean__2.boolean__2, this.loader.public_, false));
    }
}

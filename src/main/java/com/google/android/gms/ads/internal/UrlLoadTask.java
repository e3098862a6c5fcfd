/*
 * AsyncTask that, on a background thread, waits for the loader's pending goto_ result, stores it
 * in native_, and builds a URL string with h0(). On the UI thread, onPostExecute then loads that
 * URL into if_.
 */
package com.google.android.gms.ads.internal;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.js0;
import com.google.android.gms.internal.ads.lpT6;
import com.google.android.gms.internal.ads.y60;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class UrlLoadTask extends AsyncTask {
    private final zzbp owner;

    UrlLoadTask(zzbp loader) {
        this.owner = loader;
    }

    /**
     * The wait is bounded by the long value that js0.public_() returns for lpT6.U0, which is
     * treated as milliseconds.
     */
    private final String loadAdUrl(Void... params) {
        try {
            // Wait for the renderer with the configured timeout before building the URL.
            this.owner.native_ = (y60) this.owner.goto_.get(((Long) js0.public_().case__2(lpT6.U0)).longValue(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // On interrupt, failure or timeout, native_ keeps its earlier value and h0() still
            // runs, so the URL is built without the new y60.
            ik.class__3("", e);
        }
        return this.owner.h0();
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadAdUrl((Void[]) objArr);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String str = (String) obj;
        // Loading is skipped when if_ is null or when h0() returned null.
        if (this.owner.if_ != null && str != null) {
            this.owner.if_.loadUrl(str);
        }
    }
}

package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;

public final class COn {
    String boolean__2;
    final Context case__2;
    boolean public_ = true;
    Boolean interface_;
    lPT3 if_;
    String goto_;
    String class__2;

    /**
     * Stores the application context rather than the one passed in; both must pass Preconditions.checkNotNull.
     */
    public COn(Context context, lPT3 eventData) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(applicationContext);
        this.case__2 = applicationContext;
        if (eventData != null) {
            this.if_ = eventData;
            this.boolean__2 = eventData.interface_;
            this.class__2 = eventData.public_;
            this.goto_ = eventData.goto_;
            this.public_ = eventData.class__2;
            Bundle bundle = eventData.if_;
            // interface_ stays null when eventData or its bundle is null; a bundle without the key
            // yields true.
            if (bundle != null) {
                this.interface_ = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}

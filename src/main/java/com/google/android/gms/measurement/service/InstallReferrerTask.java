/*
 * Runnable that asks the controller's referrer client to request referrer data for the app's own
 * package name. If the controller returns no client, it logs a message and stops.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.Com1;

final class InstallReferrerTask implements Runnable {
    private final MeasurementController holder;
    private final Com1 logger;

    InstallReferrerTask(ReferrerHost host, MeasurementController controller, Com1 logger) {
        this.holder = controller;
        this.logger = logger;
    }

    @Override
    public final void run() {
        if (this.holder.getUploader() == null) {
            this.logger.default_().case__2("Install Referrer Reporter is null");
            return;
        }
        // getUploader is read again here after the null check, so that check and this read must
        // see the same client.
        ReferrerClient referrerClient = this.holder.getUploader();
        referrerClient.appContext.noOp();
        referrerClient.requestReferrer(referrerClient.appContext.getContext().getPackageName());
    }
}

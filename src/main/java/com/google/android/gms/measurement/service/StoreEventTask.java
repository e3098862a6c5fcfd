/*
 * Checks that the owner's service is initialized and then asks it to store the captured
 * ConditionalUserProperty together with its ConditionalUserPropertyParcel.
 */
package com.google.android.gms.measurement.service;

final class StoreEventTask implements Runnable {

    private final AppMeasurement2 owner;

    private final ConditionalUserProperty eventParcel;

    private final ConditionalUserPropertyParcel conditionalProperty;

    StoreEventTask(AppMeasurement2 appMeasurement, ConditionalUserProperty eventParcel,
            ConditionalUserPropertyParcel conditionalProperty) {
        this.owner = appMeasurement;
        this.eventParcel = eventParcel;
        this.conditionalProperty = conditionalProperty;
    }

    @Override
    public final void run() {
        AppMeasurement2 appMeasurement = owner;
        // Checked before storeEvent so the service is only used once initialized.
        appMeasurement.service.assertInitialized();
        owner.service.storeEvent(eventParcel, conditionalProperty);
    }
}

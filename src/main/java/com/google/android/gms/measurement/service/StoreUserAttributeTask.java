/*
 * Checks that the owner's service is initialized and then stores the captured user attribute with
 * its conditional property. It follows the same sequence as StoreEventTask, but for a
 * UserAttributeParcel.
 */
package com.google.android.gms.measurement.service;

final class StoreUserAttributeTask implements Runnable {

    private final AppMeasurement2 owner;

    private final UserAttributeParcel userAttribute;

    private final ConditionalUserPropertyParcel conditionalProperty;

    StoreUserAttributeTask(AppMeasurement2 appMeasurement,
            UserAttributeParcel userAttribute, ConditionalUserPropertyParcel conditionalProperty) {
        this.owner = appMeasurement;
        this.userAttribute = userAttribute;
        this.conditionalProperty = conditionalProperty;
    }

    @Override
    public final void run() {
        owner.service.assertInitialized();
        owner.service.storeUserAttribute(userAttribute, conditionalProperty);
    }
}

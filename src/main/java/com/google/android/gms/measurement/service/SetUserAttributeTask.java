/*
 * Publishes a user attribute, or clears it, through the service's current client, and then calls
 * int_() on the service.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.cOM9;

final class SetUserAttributeTask implements Runnable {
    
    private final cOM9 service;

    private final boolean clearValue;

    private final UserAttributeParcel userAttribute;

    private final ConditionalUserPropertyParcel conditionalProperty;

    SetUserAttributeTask(cOM9 service, boolean clearValue,
            UserAttributeParcel userAttribute, ConditionalUserPropertyParcel conditionalProperty) {
        this.service = service;
        this.clearValue = clearValue;
        this.userAttribute = userAttribute;
        this.conditionalProperty = conditionalProperty;
    }
    
    @Override
    public final void run() {
        ServiceClient serviceClient = service.goto_;
        // Without a client, the task hands a discard message to the service and returns early, so
        // neither publishUserAttribute nor int_() runs.
        if (serviceClient == null) {
            service.goto_().default_().case__2("Discarding data. Failed to set user attribute");
            return;
        }
        // When clearValue is true, null is published whatever userAttribute holds, which lets the
        // same task clear an attribute.
        UserAttributeParcel value = clearValue ? null : userAttribute;
        service.publishUserAttribute(serviceClient, value, conditionalProperty);
        service.int_();
    }
}

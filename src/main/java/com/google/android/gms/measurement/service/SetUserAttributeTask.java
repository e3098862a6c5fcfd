package com.google.android.gms.measurement.service;

/**
 * Publishes a user attribute through the connected service client. When clearValue is set, null
 * goes in its place.
 */
final class SetUserAttributeTask implements Runnable {
    
    private final EventService service;

    private final boolean clearValue;

    private final UserAttributeParcel userAttribute;

    private final ConditionalUserPropertyParcel conditionalProperty;

    SetUserAttributeTask(EventService service, boolean clearValue,
            UserAttributeParcel userAttribute, ConditionalUserPropertyParcel conditionalProperty) {
        this.service = service;
        this.clearValue = clearValue;
        this.userAttribute = userAttribute;
        this.conditionalProperty = conditionalProperty;
    }
    
    @Override
    public final void run() {
        ServiceClient serviceClient = service.client;
        // With no client the data is dropped, and finishTask is not called on this path.
        if (serviceClient == null) {
            service.getLogger().error().log("Discarding data. Failed to set user attribute");
            return;
        }
        // The attribute is held either way; clearValue only decides whether it is passed on.
        UserAttributeParcel value = clearValue ? null : userAttribute;
        service.publishUserAttribute(serviceClient, value, conditionalProperty);
        service.finishTask();
    }
}

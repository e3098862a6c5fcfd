/*
 * Runnable that delivers one conditional user property to the service held by the client, or logs
 * and drops it when no service is bound. With the internal flag set it delegates to the client's
 * own sendConditionalProperty. Otherwise it calls the service directly, either sending or
 * clearing, and logs any RemoteException. After either delivery path, but not after the early
 * discard, it calls the client's int_ hook.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.cOM9;

import android.os.RemoteException;
import android.text.TextUtils;

final class ConditionalPropertySender implements Runnable {
    private final cOM9 client;
    private final boolean internalFlag;
    private final boolean nullPayload;
    private final ConditionalUserProperty property;
    private final ConditionalUserPropertyParcel metadata;
    private final ConditionalUserProperty namedProperty;

    ConditionalPropertySender(cOM9 client, boolean internalFlag, boolean nullPayload, ConditionalUserProperty property, ConditionalUserPropertyParcel metadata, ConditionalUserProperty namedProperty) {
        this.client = client;
        this.internalFlag = internalFlag;
        this.nullPayload = nullPayload;
        this.property = property;
        this.metadata = metadata;
        this.namedProperty = namedProperty;
    }

    @Override
    public final void run() {
        // The service is read once into a local so the null check and later calls use the same
        // reference.
        ServiceClient service = this.client.goto_;
        if (service == null) {
            this.client.goto_().default_().case__2("Discarding data. Failed to send conditional user property to service");
            return;
        }
        if (this.internalFlag) {
            // When nullPayload is true, only the metadata is sent and the property argument is
            // null.
            this.client.sendConditionalProperty(service, this.nullPayload ? null : this.property, this.metadata);
        } else {
            try {
                // Keeps the RemoteException handler reachable for the compiler.
                if (false) {
                    throw (RemoteException) null;
                }
                // TextUtils.isEmpty treats null and "" alike, so an unnamed property sends the
                // property while a named one clears it; for example, a name of "x" clears.
                if (TextUtils.isEmpty(this.namedProperty.name)) {
                    service.sendConditionalProperty(this.property, this.metadata);
                } else {
                    service.clearConditionalProperty(this.property);
                }
            } catch (RemoteException e) {
                this.client.goto_().default_().case__3("Failed to send conditional user property to the service", e);
            }
        }
        this.client.int_();
    }
}

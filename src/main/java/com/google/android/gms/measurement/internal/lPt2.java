package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.service.ServiceClient;
import com.google.android.gms.measurement.service.EventParams;

import android.os.RemoteException;
import android.text.TextUtils;

final class lPt2 implements Runnable {
    private final EventParams goto_;
    private final ConditionalUserPropertyParcel public_;
    private final String interface_;
    private final boolean class__2;
    private final boolean boolean__2;
    private final cOM9 if_;

    lPt2(cOM9 host, boolean isRealtime, boolean isLastEvent, EventParams eventParams, ConditionalUserPropertyParcel event, String appId) {
        this.if_ = host;
        this.boolean__2 = isRealtime;
        this.class__2 = isLastEvent;
        this.goto_ = eventParams;
        this.public_ = event;
        this.interface_ = appId;
    }

    @Override
    public final void run() {
        // The client is read when run executes, not when this task was created.
        ServiceClient client = this.if_.goto_;
        if (client == null) {
            this.if_.goto_().default_().case__2("Discarding data. Failed to send event to service");
            // Returning early also skips the int_() call at the end.
            return;
        }
        if (this.boolean__2) {
            // When isLastEvent is set, null is passed in place of the event params.
            this.if_.case__8(client, this.class__2 ? null : this.goto_, this.public_);
        } else {
            try {
                if (false) {
                    throw new RemoteException();
                } else if (TextUtils.isEmpty(this.interface_)) {
                    client.logEvent(this.goto_, this.public_);
                } else {
                    client.logEventWithOrigin(this.goto_, this.interface_, this.if_.goto_().super_());
                }
            } catch (RemoteException exception) {
                this.if_.goto_().default_().case__3("Failed to send event to the service", exception);
            }
        }
        // Reached after a send and after a logged RemoteException, but not when the client was
        // null.
        this.if_.int_();
    }
}

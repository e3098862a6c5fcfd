/*
 * When run, passes the stored COn value to host.case__4 and then calls host.interface_, in that
 * order.
 */
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.internal.COn;
import com.google.android.gms.measurement.internal.prN;

public final class EventDispatchTask implements Runnable {
    private final prN host;
    private final COn event;

    public EventDispatchTask(prN host, COn event) {
        this.host = host;
        this.event = event;
    }

    public final void run() {
        this.host.case__4(this.event);
        this.host.interface_();
    }
}

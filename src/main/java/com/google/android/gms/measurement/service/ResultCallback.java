/*
 * Callback with two hooks: offer, taking a long and message, and onEventReady for bundles.
 */
package com.google.android.gms.measurement.service;

import ads.identifier.util.EventBundle;
import ads.identifier.util.EventMessage;

interface ResultCallback {
    boolean offer(long l, EventMessage message);

    void onEventReady(EventBundle bundle);
}

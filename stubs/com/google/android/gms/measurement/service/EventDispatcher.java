// Stand-in for the measurement SDK's client-side dispatcher; only the members this project calls.
package com.google.android.gms.measurement.service;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.concurrent.atomic.AtomicReference;

final class EventDispatcher {
    Service service;

    void dispatch(AppMeasurement.ConditionalUserProperty property) {
    }

    static final class Service {
        Store getStore() {
            return new Store();
        }
    }

    static final class Store {
        void getConditionalUserProperties(AtomicReference reference, String origin, String name, String params) {
        }
    }
}

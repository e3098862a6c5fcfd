// Stand-in for the measurement SDK's metrics store (timeout hook); only the members this project calls.
package com.google.android.gms.measurement.service;

final class MetricsStore {
    void onTimeout(long delayMillis) {
    }
}

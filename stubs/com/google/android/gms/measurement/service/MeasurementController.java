// Stand-in for the measurement SDK's holder of the install-referrer reporter; only the members this project calls.
package com.google.android.gms.measurement.service;

final class MeasurementController {
    ReferrerClient getUploader() {
        return null;
    }
}

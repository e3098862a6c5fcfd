// Stand-in for the measurement SDK's component that holds the controller; only the members this project calls.
package com.google.android.gms.measurement.service;

final class AppContextOwner {
    final AppMeasurement2.Controller controller = new AppMeasurement2.Controller();
}

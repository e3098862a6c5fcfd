// Stand-in for the measurement SDK's service-connection watcher; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class COm6 {
    final cOM9 class__2;

    COm6(cOM9 service) {
        this.class__2 = service;
    }
}

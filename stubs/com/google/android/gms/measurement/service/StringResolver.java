// Stand-in for the measurement SDK's string lookup interface; only the members this project calls.
package com.google.android.gms.measurement.service;

interface StringResolver {
    String resolve(String key, String value);
}

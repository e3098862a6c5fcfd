// Stand-in for the measurement SDK's stored conditional user property; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class lPt5 {
}

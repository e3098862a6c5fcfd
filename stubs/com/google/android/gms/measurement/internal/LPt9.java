// Stand-in for the measurement SDK's queued upload event; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class LPt9 {
}

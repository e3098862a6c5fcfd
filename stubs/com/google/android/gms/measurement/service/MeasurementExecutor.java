// Stand-in for the measurement SDK's worker executor; only passed around by this project.
package com.google.android.gms.measurement.service;

final class MeasurementExecutor {
}

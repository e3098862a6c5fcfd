// Stand-in for the measurement SDK's install-referrer host; only passed around by this project.
package com.google.android.gms.measurement.service;

final class ReferrerHost {
}

// Stand-in for the measurement SDK's public AppMeasurement entry class; only what this project uses.
package com.google.android.gms.measurement;

import com.google.android.gms.measurement.internal.prN;

public class AppMeasurement {
    public AppMeasurement(prN context) {
    }

    /**
     * Empty in this stub, unlike the public class, which carries the property's fields such as its
     * name and value.
     */
    public static class ConditionalUserProperty {
    }
}

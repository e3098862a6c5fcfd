// Stand-in for the measurement SDK's config manager; only the members this project calls.
package com.google.android.gms.measurement.internal;

final class nUl extends Lpt4 {
    nUl(prN context) {
        super(context);
    }

    @Override
    protected final boolean extends_() {
        return false;
    }
}

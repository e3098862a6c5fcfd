// Stand-in for the measurement SDK's worker scheduler; only the members this project calls.
package com.google.android.gms.measurement.boolean_;

public class COm8 extends Lpt4 {
    COm8(prN context) {
        super(context);
    }

    @Override
    protected boolean extends_() {
        return false;
    }

    public void public_() {
    }

    public void case__5(Runnable task) {
        task.run();
    }
}

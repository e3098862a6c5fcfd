// Stand-in for the measurement SDK's activity lifecycle callbacks; only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class LPT4 implements Application.ActivityLifecycleCallbacks {
    LPT4(Com4 owner) {
    }

    public void onActivityCreated(Activity a, Bundle b) { }
    public void onActivityStarted(Activity a) { }
    public void onActivityResumed(Activity a) { }
    public void onActivityPaused(Activity a) { }
    public void onActivityStopped(Activity a) { }
    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    public void onActivityDestroyed(Activity a) { }
}

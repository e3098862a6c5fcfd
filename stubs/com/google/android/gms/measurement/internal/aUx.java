// Stand-in for the measurement SDK's screen/session tracker; only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class aUx extends LPt2 {
    public LPT3 class__2;

    aUx(prN context) {
        super(context);
    }

    public static void case__5(LPT3 screen, Bundle bundle, boolean overwrite) {
    }

    public final void case__6(LPT3 screen, boolean ended) {
    }

    public final lPT4 else_() {
        return case__2.new_();
    }

    public final LPT8 extends_() {
        return case__2.void_();
    }

    public final Com4 new_() {
        return case__2.final_();
    }

    public final Com8 final_() {
        return case__2.continue_();
    }

    public final Com4 void_() {
        return case__2.final_();
    }

    public final cOM9 finally_() {
        return case__2.else_();
    }
}

// Stand-in for the measurement SDK's preferences store; only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;
import android.util.Pair;

public final class lPt3 extends Lpt4 {
    static final Pair<String, Long> long_ = new Pair<>("", 0L);
    final LongValue public_ = new LongValue("first_open_time");
    final LongValue final_ = new LongValue("app_install_time");
    final StringValue else_ = new StringValue("app_instance_id");
    final PairValue goto_ = new PairValue();

    /** A long kept in the preferences under one key. */
    final class LongValue {
        private final String key;

        LongValue(String key) {
            this.key = key;
        }

        final long case__2() {
            return break_().getLong(key, 0L);
        }

        final void case__3(long value) {
            break_().edit().putLong(key, value).apply();
        }
    }

    /** A string kept in the preferences under one key. */
    final class StringValue {
        private final String key;

        StringValue(String key) {
            this.key = key;
        }

        final String case__2() {
            return break_().getString(key, null);
        }

        final void case__3(String value) {
            break_().edit().putString(key, value).apply();
        }
    }

    /** The stored health-monitor pair; none here. */
    final class PairValue {
        final Pair<String, Long> case__2() {
            return null;
        }
    }

    lPt3(prN context) {
        super(context);
    }

    @Override
    protected final boolean extends_() {
        return true;
    }

    public final SharedPreferences break_() {
        return getContext().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    final String default_() {
        return break_().getString("gmp_app_id", null);
    }

    final String new_() {
        return break_().getString("admob_app_id", null);
    }

    final void float_() {
    }

    final void class__3(String appId) {
        break_().edit().putString("gmp_app_id", appId).apply();
    }

    final void goto__2(String adminId) {
        break_().edit().putString("admob_app_id", adminId).apply();
    }

    final boolean protected_() {
        return break_().contains("measurement_enabled");
    }

    final void goto__3(boolean enabled) {
        break_().edit().putBoolean("measurement_enabled", enabled).apply();
    }

    final Boolean long_() {
        return protected_() ? Boolean.valueOf(break_().getBoolean("measurement_enabled", true)) : null;
    }

    final boolean class__4(boolean defaultValue) {
        return break_().getBoolean("measurement_enabled", defaultValue);
    }
}

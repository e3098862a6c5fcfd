// Stand-in for the measurement SDK's flag table (each flag with its default); only the members this project calls.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.measurement.service.MainThreadChecker;

public final class CoM6 {
    /** One flag: a key and a default; case__8 passes a configured value through. */
    public static final class CoM2<T> {
        private final String key;
        private final T defaultValue;

        CoM2(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public final String boolean__2() {
            return key;
        }

        public final T case__7() {
            return defaultValue;
        }

        public final T case__8(T value) {
            return value;
        }

        final void class__3(String name, long value) {
        }
    }

    static final CoM2<Boolean> a = bool("a"), b = bool("b"), d = bool("d"), e = bool("e"), f = bool("f"),
            g = bool("g"), h = bool("h"), i = bool("i"), j = bool("j"), k = bool("k"), l = bool("l"),
            m = bool("m"), o = bool("o"), p = bool("p"), r = bool("r"), byte_ = bool("byte"), do_ = bool("do"),
            final_ = bool("final"), package_ = bool("package");
    static final CoM2<Long> short_ = new CoM2<>("short", 0L), catch_ = new CoM2<>("catch", 0L);
    static final CoM2<Integer> const_ = new CoM2<>("const", 0);
    static final CoM2<String> switch_ = new CoM2<>("switch", "FA");

    private static CoM2<Boolean> bool(String key) {
        return new CoM2<>(key, Boolean.FALSE);
    }

    static void case__3(MainThreadChecker checker) {
    }

    static void case__4(prN context) {
    }
}

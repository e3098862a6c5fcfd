// Stand-in for the measurement SDK's screen record (name, class, id); only the members this project calls.
package com.google.android.gms.measurement.internal;

public final class LPT3 {
    public final String case__2;
    public final String boolean__2;
    public final long class__2;

    public LPT3(String name, String className, long id) {
        this.case__2 = name;
        this.boolean__2 = className;
        this.class__2 = id;
    }
}

package com.google.android.gms.common.internal.abstract_;

/**
 * describeContents is final and returns 0, so no subclass can report file descriptors.
 */
public abstract class CoM2 implements CoM4 {
    @Override
    public final int describeContents() {
        return 0;
    }
}

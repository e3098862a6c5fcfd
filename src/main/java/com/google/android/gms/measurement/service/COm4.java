/*
 * Interface exposing a BroadcastReceiver.PendingResult getter and a method taking a Context and an
 * Intent.
 */
package com.google.android.gms.measurement.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface COm4 {
    BroadcastReceiver.PendingResult case__3();

    void case__2(Context context, Intent intent);
}

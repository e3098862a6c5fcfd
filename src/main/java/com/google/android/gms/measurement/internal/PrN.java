package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface PrN {

  /**
   * Gets origin, name, params and timestamp together in one call.
   */
  void case__2(String origin, String name, Bundle params, long timestamp);
}

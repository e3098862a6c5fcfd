package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class Nul {
  public final String case__2;
  public final String boolean__2;
  public final String class__2;
  public final long goto_;
  public final Object public_;

  Nul(String appId, String origin, String name, long timestamp, Object value) {
    // appId, name and value go through Preconditions checks. Origin and timestamp are stored unchecked.
    Preconditions.checkNotEmpty(appId);
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotNull(value);
    this.case__2 = appId;
    this.boolean__2 = origin;
    this.class__2 = name;
    this.goto_ = timestamp;
    this.public_ = value;
  }
}

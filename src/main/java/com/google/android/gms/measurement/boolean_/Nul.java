package com.google.android.gms.measurement.boolean_;

import com.google.android.gms.common.internal.lpT6;

public final class Nul {
  public final String case__2;
  public final String boolean__2;
  public final String class__2;
  public final long goto_;
  public final Object public_;

  Nul(String appId, String origin, String name, long timestamp, Object value) {
    // appId, name and value go through lpT6 checks. Origin and timestamp are stored unchecked.
    lpT6.boolean__2(appId);
    lpT6.boolean__2(name);
    lpT6.case__3(value);
    this.case__2 = appId;
    this.boolean__2 = origin;
    this.class__2 = name;
    this.goto_ = timestamp;
    this.public_ = value;
  }
}

package com.google.android.gms.measurement.boolean_;

import com.google.android.gms.common.internal.lpT6;

final class Nul {
  final String case__2;
  final String boolean__2;
  final String class__2;
  final long goto_;
  final Object public_;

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

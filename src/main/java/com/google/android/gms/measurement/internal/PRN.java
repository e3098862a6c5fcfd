package com.google.android.gms.measurement.internal;

final class PRN implements Runnable {

  private final lPt5 boolean__2;
  private final com1 class__2;

  PRN(com1 appMeasurement, lPt5 conditionalUserProperty) {
    this.class__2 = appMeasurement;
    this.boolean__2 = conditionalUserProperty;
  }

  @Override
  public final void run() {
    // extends_ is always called before case__21 receives the property.
    this.class__2.boolean__2.extends_();
    this.class__2.boolean__2.case__21(boolean__2);
  }
}

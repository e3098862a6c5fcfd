package com.google.android.gms.measurement.boolean_;

import java.util.concurrent.Callable;

final class Prn implements Callable {

  private final coM8 case__2;
  private final com1 boolean__2;

  Prn(com1 appMeasurement, coM8 parcel) {
    this.boolean__2 = appMeasurement;
    this.case__2 = parcel;
  }

  @Override
  public final Object call() {
    // extends_ runs first. case__2.boolean__2 is read when call runs, not at construction.
    this.boolean__2.boolean__2.extends_();
    return this.boolean__2.boolean__2.switch_().case__13(case__2.boolean__2);
  }
}
